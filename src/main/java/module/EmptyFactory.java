/*
 * Supplies a new EmptyPayload on every get() call; Holder keeps one shared factory instance.
 */
package module;

import javax.inject.Provider;

public final class EmptyFactory implements Provider
{
    @Override
    public Object get()
    {
        return new EmptyPayload();
    }


    public static final class Holder
    {
        public static final EmptyFactory instance = new EmptyFactory();
    }
}

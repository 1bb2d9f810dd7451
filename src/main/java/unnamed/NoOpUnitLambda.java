/*
 * Provides shared Kotlin Function0 instances for ids 0 and 1 whose invoke only returns Unit,
 * usable where a do-nothing callback is needed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpUnitLambda extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpUnitLambda ONE_INSTANCE;
    public static final NoOpUnitLambda ZERO_INSTANCE;
    public final int switchId;

    @Override
    public final Unit invoke() {
        int switchId = this.switchId;
        if (switchId != 0) {
            if (switchId != 1) {
                // Any id other than 0 or 1 reaches throw null, which raises a
                // NullPointerException.
                throw null;
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    static {
        // The static block builds the only preset instances; new ones need the public constructor.
        ZERO_INSTANCE = new NoOpUnitLambda(0);
        ONE_INSTANCE = new NoOpUnitLambda(1);
    }

    public NoOpUnitLambda(int switchId) {
        super(0);
        this.switchId = switchId;
    }
}

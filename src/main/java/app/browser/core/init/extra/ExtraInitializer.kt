/*
 * Each get builds a new member-less ExtraInitializer; InstanceHolder.INSTANCE keeps one shared
 * factory.
 */
package app.browser.core.init.extra

import javax.inject.Provider

class ExtraInitializer

class ExtraInitializerFactory : Provider<ExtraInitializer> {
    override fun get() = ExtraInitializer()

    object InstanceHolder {
        @JvmField
        val INSTANCE = ExtraInitializerFactory()
    }
}

package app.browser.core.database.allowlist

import android.app.Application
import javax.inject.Provider

/**
 * The hosts on which ad blocking is switched off.
 */
class AllowListRepository(val application: Application)

/**
 * A new repository on each get; nothing is cached here.
 */
class AllowListRepositoryFactory(private val application: Provider<Application>) : Provider<AllowListRepository> {
    override fun get() = AllowListRepository(application.get())
}

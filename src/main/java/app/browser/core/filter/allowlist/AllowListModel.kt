/*
 * Pairs the allow-list repository with a database scheduler and a logger, and provides a factory
 * that assembles that pairing.
 */
package app.browser.core.filter.allowlist

import app.browser.core.database.allowlist.AllowListRepository
import app.logging.Logger
import io.reactivex.Scheduler
import javax.inject.Provider

class AllowListModel(val repository: AllowListRepository, val databaseScheduler: Scheduler, val logger: Logger)

class AllowListModelFactory(
    private val repository: Provider<AllowListRepository>,
    private val databaseScheduler: Provider<Scheduler>,
    private val logger: Provider<Logger>
) : Provider<AllowListModel> {
    /**
     * Builds a new model on each call from whatever the three providers return.
     */
    override fun get() = AllowListModel(repository.get(), databaseScheduler.get(), logger.get())
}

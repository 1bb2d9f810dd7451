package app.browser.core.filter.allowlist

import app.browser.core.database.allowlist.AllowListRepository
import app.logging.Logger2
import io.reactivex.Scheduler
import javax.inject.Provider

class AllowListModel(val repository: AllowListRepository, val databaseScheduler: Scheduler, val logger: Logger2)

class AllowListModelFactory(
    private val repository: Provider<AllowListRepository>,
    private val databaseScheduler: Provider<Scheduler>,
    private val logger: Provider<Logger2>
) : Provider<AllowListModel> {
    override fun get() = AllowListModel(repository.get(), databaseScheduler.get(), logger.get())
}

package module

import android.app.Application
import app.cache.store.CacheStore
import app.cache.store.HostSettings
import app.checksum.SourceProvider
import app.logging.Logger2
import io.reactivex.Scheduler

/**
 * The hosts-file ad blocker.
 */
class Module(
    val logger: Logger2,
    val sourceProvider: SourceProvider,
    val cacheStore: CacheStore,
    val settings: HostSettings,
    val application: Application,
    val databaseScheduler: Scheduler,
    val networkScheduler: Scheduler
)

/**
 * The ad blocker that blocks nothing.
 */
class EmptyPayload

package module

import android.app.Application
import app.cache.store.CacheStore
import app.cache.store.HostSettings
import app.checksum.HostsResult
import app.checksum.SourceProvider
import app.logging.Logger
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import okhttp3.HttpUrl
import kotlin.properties.ReadWriteProperty

/**
 * The hosts-file ad blocker: fills the hosts store from the chosen source when the source has
 * changed or the store is empty, and answers whether a URL's host is blocked.
 */
class Module(
    val logger: Logger,
    val sourceProvider: SourceProvider,
    val cacheStore: CacheStore,
    val settings: HostSettings,
    val application: Application,
    val databaseScheduler: Scheduler,
    val networkScheduler: Scheduler
) {
    // The store is declared with a null default, so its type takes no string until widened.
    @Suppress("UNCHECKED_CAST")
    private val storedSource = settings.store as ReadWriteProperty<Any, String?>

    /** Loads the chosen source into the store unless it is there already. */
    fun load(): Disposable = Completable.defer {
        // The source's text is its identity, used to decide whether the store is current.
        val source = sourceProvider.createSource()
        val identity = source.readText()
        // The load is skipped only when the identity is unchanged and the store holds entries; an
        // empty store always reloads.
        if (identity == storedSource.getValue(settings, HostSettings::store) && cacheStore.hasEntries()) {
            Completable.complete()
        } else {
            // The fetch runs on the network scheduler and the writes on the database scheduler.
            source.fetchPages().subscribeOn(networkScheduler).observeOn(databaseScheduler).flatMapCompletable { result ->
                when (result) {
                    is HostsResult.Success -> cacheStore.clear().andThen(cacheStore.insertAll(result.hosts))
                        .doOnComplete { storedSource.setValue(settings, HostSettings::store, identity) }
                    is HostsResult.Failure -> Completable.error(result.exception)
                }
            }
        }
    }.subscribeOn(databaseScheduler).subscribe({ logger.info(TAG, "hosts loaded") }, { logger.error(TAG, "hosts not loaded", it) })

    /** Whether the URL's host is in the store; a store that cannot be read blocks nothing. */
    fun isBlocked(url: String): Boolean {
        // A URL that cannot be parsed is never blocked.
        val host = HttpUrl.parse(url)?.host() ?: return false
        return try {
            // A read error counts as not blocked, so pages still load.
            cacheStore.contains(host)
        } catch (e: Exception) {
            logger.error(TAG, "hosts store not readable", e)
            false
        }
    }

    companion object {
        private const val TAG = "Module"
    }
}

/**
 * The ad blocker that blocks nothing.
 */
class EmptyPayload

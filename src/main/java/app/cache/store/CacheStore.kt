/*
 * Contract for a host cache: key lookup, bulk insert, clearing and an emptiness check.
 */
package app.cache.store

import io.reactivex.Completable

interface CacheStore {

    fun contains(key: String): Boolean

    fun clear(): Completable

    fun insertAll(hosts: List<Host>): Completable

    fun hasEntries(): Boolean
}

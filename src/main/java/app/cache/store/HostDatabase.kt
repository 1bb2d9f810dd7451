/*
 * Stores host names in a single-version SQLite database and implements CacheStore on top of it.
 * onCreate builds the schema, and onUpgrade runs one statement before calling onCreate again.
 * contains and hasEntries run synchronously on the caller's thread. clear and insertAll return
 * Completables that do nothing until subscribed.
 */
package app.cache.store

import android.app.Application
import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import app.cache.DatabaseDelegate
import io.reactivex.Completable
import util.core.core.StringDecoder
import java.util.concurrent.Callable

class HostDatabase(application: Application) : SQLiteOpenHelper(
    application, StringDecoder.decode(-93518474574051),
    null, 1
), CacheStore {

    /**
     * DatabaseDelegate decides when and how the connection is opened; every method below goes
     * through this property.
     */
    val database: SQLiteDatabase by DatabaseDelegate()

    override fun onCreate(database: SQLiteDatabase) {
        database.execSQL(
            StringDecoder.decode(-91972286347491) + DatabaseUtils.sqlEscapeString(
                StringDecoder.decode(-92032415889635)
            ) + "(" + DatabaseUtils.sqlEscapeString(StringDecoder.decode(-92058185693411)) + StringDecoder.decode(
                -92071070595299
            ) + DatabaseUtils.sqlEscapeString(StringDecoder.decode(-92165559875811)) + StringDecoder.decode(
                -92182739744995
            ) + ")"
        )
    }

    override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        database.execSQL(StringDecoder.decode(-92221394450659) + DatabaseUtils.sqlEscapeString(
            StringDecoder.decode(-92315883731171)
        ))
        // Rebuilds the schema with the same statement a fresh install uses.
        onCreate(database)
    }

    override fun contains(key: String): Boolean {
        val cursor = database.query(
            StringDecoder.decode(-92826984839395),
            null,
            StringDecoder.decode(-92852754643171),
            arrayOf(key),
            null,
            null, StringDecoder.decode(-92878524446947)
        )
        // moveToFirst is true only when at least one row matched key. A read error is logged and
        // reported as absent, and use closes the cursor either way.
        return try {
            cursor.use { it.moveToFirst() }
        } catch (e: Throwable) {
            Log.e(StringDecoder.decode(-92887114381539), StringDecoder.decode(-92930064054499), e)
            false
        }
    }

    override fun clear(): Completable {
        // The delete has no where clause, so it removes every row before the connection is closed.
        return Completable.fromCallable(Callable<Any?> {
            database.delete(StringDecoder.decode(-91547084585187), null, null)
            database.close()
        })
    }

    override fun insertAll(hosts: List<Host>): Completable {
        // One transaction covers the whole batch. With an empty list it begins and commits with no
        // inserts.
        return Completable.create { emitter ->
            database.beginTransaction()
            var cancelled = false
            for (host in hosts) {
                val hostName = host.name
                // Checked before each insert, so disposal after two of five hosts ends the
                // transaction without marking it successful.
                if (emitter.isDisposed) {
                    // Roll back what was inserted so far
                    database.endTransaction()
                    emitter.onComplete()
                    cancelled = true
                    break
                }
                val values = ContentValues(3)
                values.put(StringDecoder.decode(-93277956405475), hostName)
                database.insert(StringDecoder.decode(-91242141907171), null, values)
            }
            // Commits only when the loop ran to the end, because a cancelled transaction has
            // already been ended.
            if (!cancelled) {
                database.setTransactionSuccessful()
                database.endTransaction()
            }
            emitter.onComplete()
        }
    }

    /**
     * Counts the whole table with no selection, so a single row is enough to return true.
     */
    override fun hasEntries(): Boolean {
        return DatabaseUtils.queryNumEntries(
            database,
            StringDecoder.decode(-93033143269603)
        ) > 0
    }

}

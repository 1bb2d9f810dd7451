/*
 * A SQLite helper over history.db. visit upserts a URL with its title and the current time, and
 * history reads all rows newest first. Both do their work when subscribed, not when called.
 */
package app.browser.core.store.preferences

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.internal.core.model.HistoryItem
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The pages visited recently (history), one row a URL with its latest title and time.
 */
class PreferenceStore(val application: Application) : SQLiteOpenHelper(application, "history.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        // url is the primary key, so each URL has exactly one row.
        db.execSQL("CREATE TABLE history (url TEXT PRIMARY KEY, title TEXT NOT NULL, time INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    fun visit(url: String, title: String): Completable = Completable.fromAction {
        val values = ContentValues()
        values.put("url", url)
        values.put("title", title)
        values.put("time", System.currentTimeMillis())
        // Rows are replaced on conflict, so visiting a URL again overwrites its title and time and
        // moves it to the top of history.
        writableDatabase.insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Newest first. */
    fun history(): Single<List<HistoryItem>> = Single.fromCallable {
        readableDatabase.query("history", arrayOf("url", "title", "time"), null, null, null, null, "time DESC").use {
            val items = ArrayList<HistoryItem>()
            // Column indexes follow the projection: 0 is url, 1 is title, 2 is time.
            while (it.moveToNext()) items.add(HistoryItem(it.getString(0), it.getString(1), it.getLong(2)))
            items
        }
    }
}

/*
 * A SQLite helper over bookmarks.db in which each URL is one row, in one folder, at a position.
 * add appends to a folder, remove and clearFolder delete by URL or by folder, and entries and all
 * read rows back as BrowserEvent values. Every operation is deferred into a Completable or Single
 * and touches the database only when subscribed.
 */
package app.browser.core.store.tabs

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.browser.events.BrowserEvent
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The saved pages (bookmarks): each with its title, its folder ("" for the root) and its position there.
 */
class TabStore(val application: Application) : SQLiteOpenHelper(application, "bookmarks.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        // url is the primary key, so a URL can sit in only one folder at a time.
        db.execSQL("CREATE TABLE bookmarks (url TEXT PRIMARY KEY, title TEXT NOT NULL, folder TEXT NOT NULL, position INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /** Saves the entry last in the folder, replacing any entry of the same URL. */
    fun add(entry: BrowserEvent.UrlAction, folder: String = entry.folder.name): Completable = Completable.fromAction {
        val db = writableDatabase
        // An empty folder gives NULL for MAX, which is read as -1, so its first entry gets
        // position 0. A folder holding positions 0, 1 and 2 gives the next entry position 3.
        val last = db.rawQuery("SELECT MAX(position) FROM bookmarks WHERE folder = ?", arrayOf(folder)).use {
            if (it.moveToFirst() && !it.isNull(0)) it.getInt(0) else -1
        }
        val values = ContentValues()
        values.put("url", entry.url)
        values.put("title", entry.title)
        values.put("folder", folder)
        values.put("position", last + 1)
        // Replacing by URL moves an existing bookmark to the end of the target folder and leaves
        // its old position unused in the old folder.
        db.insertWithOnConflict("bookmarks", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun remove(url: String): Completable = Completable.fromAction {
        writableDatabase.delete("bookmarks", "url = ?", arrayOf(url))
    }

    /** Drops every entry of the folder. */
    fun clearFolder(folder: String): Completable = Completable.fromAction {
        writableDatabase.delete("bookmarks", "folder = ?", arrayOf(folder))
    }

    fun isBookmarked(url: String): Single<Boolean> = Single.fromCallable {
        // True when the query returns at least one row.
        readableDatabase.query("bookmarks", arrayOf("url"), "url = ?", arrayOf(url), null, null, null).use { it.moveToFirst() }
    }

    /** The root lists the folders first, then its own entries; a folder lists its entries. */
    fun entries(folder: String): Single<List<BrowserEvent>> = Single.fromCallable {
        val db = readableDatabase
        val rows = ArrayList<BrowserEvent>()
        if (folder.isEmpty()) {
            // Only the root query lists folders: one BrowserHost per distinct folder name, sorted
            // by name, ahead of the root's own entries.
            db.rawQuery("SELECT DISTINCT folder FROM bookmarks WHERE folder != '' ORDER BY folder", null).use {
                while (it.moveToNext()) rows.add(BrowserEvent.BrowserHost(it.getString(0)))
            }
        }
        db.query("bookmarks", arrayOf("url", "title", "position"), "folder = ?", arrayOf(folder), null, null, "position").use {
            while (it.moveToNext()) rows.add(BrowserEvent.UrlAction(it.getString(0), it.getString(1), it.getInt(2), BrowserEvent.BrowserHost(folder)))
        }
        rows
    }

    /** Every saved page, for the address bar's suggestions. */
    fun all(): Single<List<BrowserEvent.UrlAction>> = Single.fromCallable {
        // Rows are sorted by folder, then by position, so each folder's entries come out together
        // in their stored order.
        readableDatabase.query("bookmarks", arrayOf("url", "title", "position", "folder"), null, null, null, null, "folder, position").use {
            val rows = ArrayList<BrowserEvent.UrlAction>()
            while (it.moveToNext()) rows.add(BrowserEvent.UrlAction(it.getString(0), it.getString(1), it.getInt(2), BrowserEvent.BrowserHost(it.getString(3))))
            rows
        }
    }
}

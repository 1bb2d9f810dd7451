package app.cache

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Opens the helper's writable database on first use and reopens it once it has been closed.
 */
class DatabaseDelegate : ReadOnlyProperty<SQLiteOpenHelper, SQLiteDatabase> {
    private var database: SQLiteDatabase? = null

    override fun getValue(thisRef: SQLiteOpenHelper, property: KProperty<*>): SQLiteDatabase {
        val open = database?.takeIf { it.isOpen } ?: thisRef.writableDatabase
        database = open
        return open
    }
}

package app.data.storage.settings.preference

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A string stored under one SharedPreferences key, falling back to the default when absent.
 */
class StringSetting<T : String?>(
    private val key: String,
    private val defaultValue: T,
    private val preferences: SharedPreferences
) : ReadWriteProperty<Any, T> {
    /**
     * The cast is unchecked; a null default makes a missing key read as null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T = preferences.getString(key, defaultValue) as T

    /**
     * apply() updates memory at once and writes to disk in the background.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) =
        preferences.edit().putString(key, value).apply()
}

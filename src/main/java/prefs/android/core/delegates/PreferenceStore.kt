/*
 * Makes property delegates bound to one SharedPreferences key; the property and its owner are
 * ignored, so only the key decides where the value is kept.
 */
package prefs.android.core.delegates

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegates that read and write one SharedPreferences key each.
 */
object PreferenceStore {
    @JvmStatic
    fun intPreference(preferences: SharedPreferences, key: String, defaultValue: Int): ReadWriteProperty<Any, Int> =
        object : ReadWriteProperty<Any, Int> {
            // Each read goes to the preferences with no cached value, and it gives the default
            // while the key is absent.
            override fun getValue(thisRef: Any, property: KProperty<*>) = preferences.getInt(key, defaultValue)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) =
                preferences.edit().putInt(key, value).apply()
        }

    @JvmStatic
    fun booleanPreference(preferences: SharedPreferences, key: String, defaultValue: Boolean): ReadWriteProperty<Any, Boolean> =
        object : ReadWriteProperty<Any, Boolean> {
            override fun getValue(thisRef: Any, property: KProperty<*>) = preferences.getBoolean(key, defaultValue)
            override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) =
                preferences.edit().putBoolean(key, value).apply()
        }
}

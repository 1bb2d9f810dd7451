/*
 * Binds an enum setting to a delegated property by saving each constant's int value in
 * SharedPreferences and matching the stored int back to a constant on each read.
 */
package app.data.storage.settings.preference

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import prefs.android.core.delegates.PreferenceStore

import android.content.SharedPreferences

import app.data.storage.settings.ValueSource

class EnumPreference<T>(
    key: String,
    private val defaultValue: T,
    private val enumClass: Class<T>,
    preferences: SharedPreferences
) : ReadWriteProperty<Any, T> where T : Enum<T>,
                                T : ValueSource {
    /**
     * The default's int value is also the store's fallback, so an unset key reads back as
     * defaultValue.
     */
    private val storage =
        PreferenceStore.intPreference(preferences, key, defaultValue.value)

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // A stored int that matches no constant reads as the default
        return enumClass.enumConstants!!.firstOrNull { it.value == storage.getValue(this, property) } ?: defaultValue
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        storage.setValue(this, property, value.value)
    }
}

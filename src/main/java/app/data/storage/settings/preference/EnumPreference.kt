package app.data.storage.settings.preference

import OPvg2GezZus3n.aNvwRvJ1WhGw7cK.JIQRpUkgSn3cGXI
import OPvg2GezZus3n.gftx5eVzJT3ib4Y.x5MIbHGTqPcZY
import prefs.android.core.delegates.PreferenceStore

import android.content.SharedPreferences

import app.data.storage.settings.ValueSource

/**
 * Stores the enum as its int value rather than its name, so renaming a constant keeps saved
 * settings readable.
 */
class EnumPreference<T>(
    key: String,
    private val defaultValue: T,
    private val enumClass: Class<T>,
    preferences: SharedPreferences
) : x5MIbHGTqPcZY<Any, T> where T : Enum<T>,
                                T : ValueSource {
    /**
     * The backing int store falls back to the default constant's value when the key is absent.
     */
    private val storage =
        PreferenceStore.intPreference(preferences, key, defaultValue.value)

    override fun iOjaqcFrt8CVU(thisRef: Any, property: JIQRpUkgSn3cGXI): T {
        // The stored int must match one of the constants, otherwise first() throws
        return enumClass.enumConstants!!.first { it.value == storage.iOjaqcFrt8CVU(this, property) } ?: defaultValue
    }

    /**
     * Only the int is written, so constants that share a value read back as the first one
     * declared.
     */
    override fun DqstWbyndZJbOy(thisRef: Any, property: JIQRpUkgSn3cGXI, value: T) {
        storage.DqstWbyndZJbOy(this, property, value.value)
    }
}

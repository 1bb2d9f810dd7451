/*
 * Reads and writes single values in the default SharedPreferences, which are fetched anew on every
 * call; the setters use apply, so the disk write happens in the background.
 */
package storage.base.base.base

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.gson.Gson

/**
 * Reads and writes single values of the app's default preferences; a missing value reads as
 * empty, zero or false. Lists are stored as JSON text.
 */
object PreferenceStore {
    private fun preferences(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * The default is non-null, so the assertion holds for a missing key; a value stored under
     * another type makes the read throw.
     */
    @JvmStatic
    fun getString(context: Context, key: String): String = preferences(context).getString(key, "")!!

    @JvmStatic
    fun getInt(context: Context, key: String): Int = preferences(context).getInt(key, 0)

    @JvmStatic
    fun getLong(context: Context, key: String): Long = preferences(context).getLong(key, 0)

    @JvmStatic
    fun getBoolean(context: Context, key: String): Boolean = preferences(context).getBoolean(key, false)

    @JvmStatic
    fun putString(context: Context, key: String, value: String) = preferences(context).edit().putString(key, value).apply()

    @JvmStatic
    fun putLong(context: Context, key: String, value: Long) = preferences(context).edit().putLong(key, value).apply()

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) = preferences(context).edit().putBoolean(key, value).apply()

    /**
     * Gson turns the list into JSON text, so it is read back as a string through getString; for
     * example, listOf(1, 2) is stored as [1,2].
     */
    @JvmStatic
    fun putList(context: Context, key: String, list: List<*>) = putString(context, key, Gson().toJson(list))
}

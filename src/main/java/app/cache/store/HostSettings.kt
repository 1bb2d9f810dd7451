/*
 * Holds one StringSetting bound to the given SharedPreferences; its key is decoded at
 * construction.
 */
package app.cache.store

import android.content.SharedPreferences
import app.data.storage.settings.preference.StringSetting
import util.core.core.StringDecoder

class HostSettings(preferences: SharedPreferences) {

    val store = StringSetting(StringDecoder.decode(-93844892088547), null, preferences)
}

package common.core.core.core

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * This file is separate from the user's settings file and is private to the app.
 */
object PreferenceStore {
    /**
     * The preferences the suggestion sources keep their state in.
     */
    @JvmStatic
    fun from(application: Application): SharedPreferences =
        application.getSharedPreferences("suggestions", Context.MODE_PRIVATE)
}

package app.core.core.storage

/**
 * Renaming the file leaves existing settings behind, unread, in the old file.
 */
object AppPreferences {
    /** The file of the user's settings (the app's default preferences). */
    const val PREFERENCES_NAME = "com.xxnxx.browser.vpn_preferences"
}

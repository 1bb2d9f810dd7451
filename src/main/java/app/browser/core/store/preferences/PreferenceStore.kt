package app.browser.core.store.preferences

import android.app.Application

/**
 * The pages visited recently (history).
 */
class PreferenceStore(val application: Application)

package session

import android.app.Application
import app.data.storage.settings.AppConfig

/**
 * The settings a browser session runs with.
 */
class Session(val config: AppConfig, val application: Application)

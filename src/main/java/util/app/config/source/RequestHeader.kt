package util.app.config.source

import android.app.Application
import android.webkit.WebSettings
import app.data.storage.settings.AppConfig

/**
 * The user agent that requests for the hosts list go out with: the device's web view one.
 */
fun AppConfig.requestHeaderValue(application: Application): String = WebSettings.getDefaultUserAgent(application)

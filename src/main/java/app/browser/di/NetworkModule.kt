package app.browser.di

import android.app.Application
import app.internal.core.config.BuildInfo
import web.browser.network.BrowserApp

/**
 * The browser's component: it builds the object graph and injects the application.
 */
interface NetworkModule {
  fun injectMembers(instance: BrowserApp)

  interface Marker {
    fun application(application: Application): Marker

    fun buildInfo(buildInfo: BuildInfo): Marker

    fun build(): NetworkModule
  }
}

package vendor.library.inject.component.base.provider

import android.content.Context
import app.browser.di.BrowserComponent
import web.browser.network.BrowserApp

/**
 * Gives the application's component to any of its contexts.
 */
object ConfigProvider {
    @JvmStatic
    fun getComponent(context: Context): BrowserComponent = (context.applicationContext as BrowserApp).component
}

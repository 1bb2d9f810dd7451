package app.browser.core.connection

import android.app.Application
import app.browser.core.bitmap.Dialog
import app.logging.Logger
import javax.inject.Provider

class ConnectionCheckerFactory(private val application: Provider<Application>, private val logger: Provider<Logger>) : Provider<Dialog> {
    override fun get() = Dialog(application.get(), logger.get())
}

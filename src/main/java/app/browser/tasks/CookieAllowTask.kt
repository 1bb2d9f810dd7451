/*
 * Toggles the current page's host in the config's cookieHosts list, or only switches the session
 * state to CUSTOM while it is DEFAULT. It then dismisses the helper's options dialog at once, and
 * again 250 ms later through DialogDismissTask.
 */
package app.browser.tasks

import android.os.Handler
import app.browser.core.view.WebViewController
import app.browser.browser.session.SessionState
import app.data.storage.settings.AppConfig
import util.core.core.StringDecoder
import java.net.URL

class CookieAllowTask(val helper: TaskHost, val tab: WebViewController, val config: AppConfig, val allowedHosts: Array<String>) :
    () -> Unit {

    override fun invoke() {
        // The URL is parsed before any config change, so a URL that java.net.URL rejects throws
        // and leaves the config untouched.
        val pageUrl = URL(tab.url())

        if (config.sessionState !== SessionState.DEFAULT) {
            // Add the host to the stored list if it is not listed yet, otherwise remove it
            if (!helper.matchesHost(tab.url(), allowedHosts)) {
                // When the stored text equals this decoded value, the host replaces it outright
                // instead of being appended after a separator.
                if (config.cookieHosts == StringDecoder.decode(-81071659350243L)) {
                    config.cookieHosts = pageUrl.host
                } else {
                    config.cookieHosts = config.cookieHosts + StringDecoder.decode(-81114609023203L) + pageUrl.host
                }
            } else if (!config.cookieHosts.contains(StringDecoder.decode(-81127493925091L) + pageUrl.host)) {
                // Removal splits on one of two separators, chosen by whether the list already
                // holds the decoded prefix followed by the host.
                config.cookieHosts = config.cookieHosts.split(StringDecoder.decode(-81114609023203L))
                    .filter { it != pageUrl.host }.joinToString(StringDecoder.decode(-81114609023203L))
            } else {
                config.cookieHosts = config.cookieHosts.split(StringDecoder.decode(-81183328499939L))
                    .filter { it != pageUrl.host }.joinToString(StringDecoder.decode(-81183328499939L))
            }
        } else {
            config.sessionState = SessionState.CUSTOM
        }

        val optionsDialog = TaskHost.dialogState(helper).optionsDialog

        optionsDialog?.dismiss()
        // Dismiss once more after a short delay
        val handler = Handler()
        val milliseconds: Long = 250
        val closeDialogRunnable = DialogDismissTask(this)
        handler.postDelayed(closeDialogRunnable, milliseconds)
    }
}

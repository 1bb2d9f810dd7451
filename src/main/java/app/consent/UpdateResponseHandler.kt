package app.consent

import app.ads.NetworkCall
import web.browser.network.proxy.ui.StartupActivity

/**
 * Takes the update response: its entries are the proxy list URLs still to fetch, and the start-up
 * goes on with them; a failed update offers a retry.
 */
class UpdateResponseHandler(private val host: StartupActivity) : NetworkCall.Callback {
    override fun onSuccess(result: String?) {
        if (result == null) return
        host.pendingUrls = StartupActivity.splitEntries(host, result)
        StartupActivity.nextStep(host)
    }

    override fun onResponseCode(code: Int) {
        host.showRetryDialog()
    }

    override fun onError(cause: String) {
        host.showRetryDialog()
    }
}

package unnamed

import privacy.consent.dialog.view.PolicyDialog
import storage.base.base.base.PreferenceStore
import util.core.core.StringDecoder
import web.browser.network.proxy.ui.StartupActivity

/**
 * StartupActivity's policy callback: once the policy is accepted, the start-up goes on to the storage
 * permission and then to the network step.
 */
open class StartupPolicyListener(@JvmField val activity: StartupActivity) : PolicyDialog.Callback {
    /**
     * Writes true under the decoded key, then asks for the storage permission only when it is not
     * yet held.
     */
    override fun onPolicyResult(accepted: Boolean) = with(activity) {
                PreferenceStore.putBoolean(this, StringDecoder.decode(-12017175165155L), true)

                if (hasPermission()) {
                    checkNetworkAndFetch()
                } else {
                    requestPermission()
                }
    }
}

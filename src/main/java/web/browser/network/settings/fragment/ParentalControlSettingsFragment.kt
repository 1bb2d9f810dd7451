/*
 * Builds the parental control settings screen. onCreate loads AppConfig from the injected
 * BrowserComponent, then adds two summary preferences whose clicks open blacklist and whitelist
 * dialogs on a BrowserDialog builder. A flag read from the app's private shared preferences
 * decides whether a password dialog appears at creation; that dialog checks the typed text against
 * appConfig.password. appConfig must be set in onCreate before summaryFor, the summaries or the
 * password check use it.
 */
package web.browser.network.settings.fragment

import util.core.core.StringDecoder
import vendor.library.inject.component.base.provider.ConfigProvider
import app.ui.dialog.BrowserDialog.Builder as BrowserDialogBuilder
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.core.core.dialog.core.BlacklistDialogSetup
import app.core.core.dialog.core.WhitelistDialogSetup
import app.browser.di.BrowserComponent
import app.core.core.core.BrowserDialogs
import app.data.storage.settings.AppConfig
import app.core.core.storage.AppPreferences
import com.xxnxx.browser.vpn.R
import app.core.core.preference.ListMode
import app.core.core.preference.ToggleState
import web.browser.network.settings.activity.SettingsActivity

class ParentalControlSettingsFragment : AbstractSettingsFragment() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var appConfig: AppConfig

    override fun onCreatePreferences(
        savedInstanceState: Bundle?,
        rootKey: String?
    ) {
        addPreferencesFromResource(R.xml.m)
    }

    /**
     * Maps ON to entry 0 and OFF to entry 1 of the string array, so the array needs at least two
     * entries.
     */
    fun summaryFor(state: ToggleState): String {
        val summaries = resources.getStringArray(R.array.i)
        return when (state) {
            ToggleState.ON -> summaries[0]
            ToggleState.OFF -> summaries[1]
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appConfig = (ConfigProvider.getComponent(requireContext()) as BrowserComponent)
            .userPreferencesProvider
            .get()

        // Three-way choice: BLACKLIST gives j8, NONE gives iu, and any other mode falls through to
        // bn. Identity comparison works because enum constants are single instances.
        val blacklistModeSummary = if (appConfig.listMode === ListMode.BLACKLIST) getText(R.string.j8)
            .toString()
        else if (appConfig.listMode === ListMode.NONE) getText(R.string.iu)
            .toString()
        else getText(R.string.bn)
            .toString()

        // The click handler is passed as a function reference, and addSummaryPreference supplies
        // the SummaryUpdater it takes.
        addSummaryPreference(
            StringDecoder.decode(-263620654332131L),
            summary = blacklistModeSummary,
            onClick = ::showBlacklistDialog
        )

        addSummaryPreference(
            StringDecoder.decode(-263663604005091L),
            summary = summaryFor(appConfig.whitelistState),
            onClick = ::showWhitelistDialog
        )

        // If the flag is absent it defaults to true, so the password dialog is skipped; only a
        // stored false shows it.
        val preferences = activity?.getSharedPreferences(
            AppPreferences.PREFERENCES_NAME, Context.MODE_PRIVATE
        )

        // Ask for the password before these settings can be used
        if (!preferences?.getBoolean(StringDecoder.decode(-263770978187491L), true)!!) {
            showPasswordDialog()
        }
    }

    /**
     * Does nothing when the fragment is detached. The setup block gets the summaryUpdater so the
     * dialog can refresh this preference's summary.
     */
    private fun showBlacklistDialog(summaryUpdater: SummaryUpdater) {
        val activity = activity
        val block = BlacklistDialogSetup(this, summaryUpdater)
        if (activity != null) {
            val builder = BrowserDialogBuilder(activity)
            block.invoke(builder, activity)
            // Sizing runs after show(), once the dialog window exists.
            builder.show().also { BrowserDialogs.setDialogSize(builder.context, it) }
        }
    }

    /**
     * Same flow as showBlacklistDialog, using WhitelistDialogSetup.
     */
    private fun showWhitelistDialog(summaryUpdater: SummaryUpdater) {
        val activity = activity
        val block = WhitelistDialogSetup(this, summaryUpdater)
        if (activity != null) {
            val builder = BrowserDialogBuilder(activity)
            block.invoke(builder, activity)
            builder.show().also { BrowserDialogs.setDialogSize(builder.context, it) }
        }
    }

    /**
     * Intentionally empty.
     */
    override fun onSettingsUpdated() {
    }

    fun showPasswordDialog() {
        val dialogView = LayoutInflater.from(activity)
            .inflate(R.layout.b5, null)
        val input = dialogView.findViewById<EditText>(R.id.eh)
        input.setHint(R.string.e5)
        // Not cancelable, so back or an outside tap cannot dismiss it; only the two buttons close
        // it.
        val alertDialog: AlertDialog = BrowserDialogBuilder(requireContext())
            .setTitle(R.string.e5)
            .setView(dialogView)
            .setCancelable(false)
            .setPositiveButton(R.string.a6, DialogInterface.OnClickListener { dialog, which ->
                val intent = Intent(activity, SettingsActivity::class.java)
                // The positive button restarts SettingsActivity with CLEAR_TOP instead of checking
                // the password.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            })
            .setNegativeButton(R.string.ap, DialogInterface.OnClickListener { dialog, which ->
                val password = input.text.toString()
                // A wrong password shows the dialog again
                if (password != appConfig.password) {
                    Toast
                        .makeText(
                            activity,
                            resources.getString(R.string.n8),
                            Toast.LENGTH_SHORT
                        )
                        .show()
                    // Each wrong entry builds a fresh dialog, because the clicked button has
                    // already closed this one.
                    showPasswordDialog()
                }
            })
            .show()
        // Sizes the dialog after show(), as the list dialogs do.
        BrowserDialogs.setDialogSize(requireContext(), alertDialog)
    }
}

package app.core.core.dialog.core

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.core.core.preference.ListMode
import app.core.core.preference.ToggleState
import com.xxnxx.browser.vpn.R
import web.browser.network.settings.fragment.ParentalControlSettingsFragment
import web.browser.network.settings.fragment.SummaryUpdater

/** Offers the list modes (array `b`, in ListMode's order); the choice is stored and summarised. */
class BlacklistDialogSetup(
    private val fragment: ParentalControlSettingsFragment,
    private val summaryUpdater: SummaryUpdater
) : (AlertDialog.Builder, Activity) -> Unit {
    override fun invoke(builder: AlertDialog.Builder, activity: Activity) {
        val config = fragment.appConfig
        builder.setTitle(R.string.parental_list_mode)
        builder.setSingleChoiceItems(R.array.b, config.listMode.ordinal) { dialog, which ->
            config.listMode = ListMode.values()[which]
            summaryUpdater.updateSummary(activity.resources.getStringArray(R.array.b)[which])
            dialog.dismiss()
        }
    }
}

/** Offers the white-list states (array `i`: on, then off); the choice is stored and summarised. */
class WhitelistDialogSetup(
    private val fragment: ParentalControlSettingsFragment,
    private val summaryUpdater: SummaryUpdater
) : (AlertDialog.Builder, Activity) -> Unit {
    override fun invoke(builder: AlertDialog.Builder, activity: Activity) {
        val config = fragment.appConfig
        builder.setTitle(R.string.parental_whitelist)
        val checked = if (config.whitelistState == ToggleState.ON) 0 else 1
        builder.setSingleChoiceItems(R.array.i, checked) { dialog, which ->
            config.whitelistState = if (which == 0) ToggleState.ON else ToggleState.OFF
            summaryUpdater.updateSummary(fragment.summaryFor(config.whitelistState))
            dialog.dismiss()
        }
    }
}

package app.browser.menu

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.PopupWindow
import com.safedk.android.utils.Logger
import util.core.core.StringDecoder
import web.browser.network.browser.activity.BrowserActivity

// Starts the share intent, on API 24+ through a chooser that leaves out this browser, then closes the popup.
class ShareClickListener(
    val browser: BrowserActivity,
    val shareIntent: Intent,
    val popup: PopupWindow,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only this browser's own activity is left out of the chooser.
        val exclude: Array<ComponentName> = arrayOf(ComponentName(browser, BrowserActivity::class.java))
        if (Build.VERSION.SDK_INT >= 24) {
            // A null title makes the chooser use the platform's default heading.
            val chooser =
                Intent
                    .createChooser(shareIntent, null)
                    .putExtra(StringDecoder.decode(-157109760358627L), exclude)
            startActivityLogged(browser, chooser)
        } else {
            startActivityLogged(browser, shareIntent)
        }
        // The popup is dismissed whichever path ran, after the start call returns.
        popup.dismiss()
    }

    companion object {
        // Logs the call, then starts the activity; a null intent is ignored.
        @JvmStatic
        fun startActivityLogged(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            // With a null intent only the log line is written and nothing starts.
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}

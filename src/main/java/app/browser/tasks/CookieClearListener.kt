/*
 * Handles a click by passing the stored helper, context and config to TaskHost.clearCookies,
 * whichever view was clicked.
 */
package app.browser.tasks

import android.content.Context
import android.view.View
import app.data.storage.settings.AppConfig

class CookieClearListener(val helper: TaskHost,
                          val context: Context,
                          val config: AppConfig
) : View.OnClickListener {
    override fun onClick(v: View) {
        TaskHost.clearCookies(helper, context, config)
    }
}

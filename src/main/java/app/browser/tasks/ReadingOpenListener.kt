/*
 * Opens the host's current tab URL in ReadingActivity, using the context given at construction and
 * passing false as the third argument.
 */
package app.browser.tasks

import android.content.Context
import android.view.View
import web.browser.network.reading.activity.ReadingActivity

class ReadingOpenListener(
    private val host: TaskHost,
    private val context: Context,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Clicks while host.tab is null do nothing.
        host.tab?.let { ReadingActivity.open(context, it.url(), false) }
    }
}

/*
 * Shows a dialog with one text field for the given tab. Text reaches the tab only through the
 * positive button's TitleAppendListener. No other button is set, so closing the dialog any other
 * way sends nothing.
 */
package app.browser.tasks

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import app.browser.core.view.WebViewController
import com.xxnxx.browser.vpn.R
import util.core.core.StringDecoder

class RenameDialogAction(
    private val host: TaskHost,
    private val context: Context,
    val tab: WebViewController,
) : () -> Unit {

    /**
     * The positive button passes this action and the field to TitleAppendListener, which posts the
     * text to the tab.
     */
    override fun invoke() {
        val builder = AlertDialog.Builder(context)
        val inflater: LayoutInflater = host.activity.layoutInflater
        builder.setTitle(R.string.fp)
        // The parent is null because the builder takes the view through setView rather than a
        // parent group.
        val dialog: View = inflater.inflate(R.layout.b5, null)
        val input = dialog.findViewById<EditText>(R.id.eh)
        builder.setView(dialog)
        // The button label is decoded at run time. The listener gets the field itself, so it reads
        // the text at click time.
        builder.setPositiveButton(StringDecoder.decode(-79327902628067L), TitleAppendListener(this, input))
        builder.show()
    }
}

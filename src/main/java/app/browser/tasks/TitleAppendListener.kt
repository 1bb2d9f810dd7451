/*
 * When its dialog button is clicked, wraps the field's current text between two decoded strings
 * and posts the result to the RenameDialogAction's tab.
 */
package app.browser.tasks

import android.content.DialogInterface
import android.widget.EditText
import util.core.core.StringDecoder

class TitleAppendListener(
    private val owner: RenameDialogAction,
    private val input: EditText,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val payload = StringDecoder.decode(-79057319688419L) +
            input.text.toString() +
            StringDecoder.decode(-79203348576483L)
        owner.tab.post(payload)
    }
}

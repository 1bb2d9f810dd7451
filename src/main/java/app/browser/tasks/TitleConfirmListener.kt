/*
 * On click, replaces one decoded string with another in the field's text and writes the result
 * back to the field. It then wraps that text between two more decoded strings and posts it to the
 * TaskEnv's session.
 */
package app.browser.tasks

import android.content.DialogInterface
import android.widget.EditText
import util.core.core.StringDecoder

class TitleConfirmListener(
    private val owner: TaskEnv,
    private val input: EditText,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val sanitized = input.text?.toString()
            ?.replace(StringDecoder.decode(-79542650992867L), StringDecoder.decode(-79551240927459L))
        input.setText(sanitized)
        // The payload reads the field after setText, so it carries the replaced text.
        val payload = StringDecoder.decode(-79564125829347L) +
            input.text.toString() +
            StringDecoder.decode(-79877658441955L)
        owner.session.post(payload)
    }
}

/*
 * Passes the second element of the option pair at the clicked index to the action, so the options
 * must follow the dialog's item order.
 */
package app.ui.effects

import kotlin.jvm.functions.Function1

import android.content.DialogInterface

class OptionClickListener(
    private val action: Function1<Any?, Unit>,
    private val options: List<Pair<*, *>>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        action(options[which].second)
    }
}

/*
 * Lets the user view and edit a value kept in the preferences file named by AdConfig.consentInfo.
 * invoke reads the value, rewrites it and shows it in a dialog. The dialog's positive button
 * passes the edit field to SaveKeyListener, which writes the field's text back under the same
 * preference key.
 */
package app.browser.tasks

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.Toast
import app.ads.AdConfig
import app.browser.core.view.WebViewController
import app.ui.dialog.BrowserDialog
import util.core.core.StringDecoder
import com.xxnxx.browser.vpn.R

class KeyPrompt(
    private val owner: TaskHost,
    private val context: Context,
    val tab: WebViewController
) : () -> Unit {

    override fun invoke() {
        val prefs: SharedPreferences = owner.activity.getSharedPreferences(AdConfig.consentInfo, Context.MODE_PRIVATE)
        val storedValue = prefs
            .getString(StringDecoder.decode(-80131061512419L), StringDecoder.decode(-80161126283491L))
        // Four replacements run in order, one of them inserting a system property, and then the
        // first and last characters are cut. A result shorter than two characters makes substring
        // throw, and a result of exactly two characters gives an empty string.
        val trimmed = storedValue
            ?.let { it.replace(StringDecoder.decode(-80289975302371L), StringDecoder.decode(-80320040073443L)) }
            ?.let { it.replace(StringDecoder.decode(-80328630008035L), System.getProperty(StringDecoder.decode(-80341514909923L)).toString()) }
            ?.let { it.replace(StringDecoder.decode(-80405939419363L), StringDecoder.decode(-80418824321251L)) }
            ?.let { it.replace(StringDecoder.decode(-80423119288547L), StringDecoder.decode(-80436004190435L)) }
            ?.let { it.substring(1, it.length - 1) }
        // If the value is null here, the !! throws before any dialog appears.
        val value = trimmed
            ?.let { it.contains(StringDecoder.decode(-80895565691107L)) }!!
        if (value) Toast.makeText(owner.activity, R.string.jd, Toast.LENGTH_LONG).show()
        
        // Build dialog
        val builder = BrowserDialog.Builder(context)
        val inflater: LayoutInflater = owner.activity.layoutInflater
        
        builder.setTitle(R.string.jc)
        val dialogView = inflater.inflate(R.layout.b8, null)
        val keyInputField = dialogView.findViewById<EditText>(R.id.ej)
        keyInputField.setText(trimmed)
        builder.setView(dialogView)
        builder.setPositiveButton(StringDecoder.decode(-81058774448355L), SaveKeyListener(this, keyInputField))
        builder.show()
    }
}

/*
 * Shows a policy dialog, built from the policy_dialog layout, that cannot be cancelled. Callers
 * set the colour, title and subtitle and add policies before calling show. show reads them once,
 * fills the layout and wires Accept and Decline to a PolicyToggleClickListener that holds this
 * dialog; dismiss closes the dialog that was shown.
 */
package privacy.consent.dialog.view

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.xxnxx.browser.vpn.R
import unnamed.PolicyToggleClickListener

/**
 * The policy dialog: a title, a subtitle, the policies in the accent colour and the terms, with
 * Accept and Decline; it keeps its answer in its own preferences.
 */
class PolicyDialog(val activity: Activity, val appName: String, val termsUrl: String) {
    interface Callback {
        fun onPolicyResult(accepted: Boolean)
    }

    var accentColor = Color.BLUE
    var title = ""
    var subtitle = ""
    @JvmField
    var callback: Callback? = null
    @JvmField
    val preferences: SharedPreferences = activity.getSharedPreferences("policy_dialog", Context.MODE_PRIVATE)
    /**
     * Policies added after show do not appear until show runs again.
     */
    private val policies = ArrayList<String>()
    var dialog: AlertDialog? = null

    fun addPolicy(policy: String) {
        policies.add(policy)
    }

    fun show() {
        val view = activity.layoutInflater.inflate(R.layout.policy_dialog, null)
        view.findViewById<TextView>(R.id.policy_title).text = title
        view.findViewById<TextView>(R.id.policy_subtitle).text = subtitle
        val list = view.findViewById<LinearLayout>(R.id.policy_list)
        for (policy in policies) {
            list.addView(TextView(activity).apply {
                text = policy
                setTextColor(accentColor)
                // The padding is in pixels, 8 above and 8 below each policy.
                setPadding(0, 8, 0, 8)
            })
        }
        view.findViewById<TextView>(R.id.policy_terms).text = termsUrl
        // Accept passes 0 and Decline passes 1; that number is the only difference between the two
        // listeners.
        view.findViewById<TextView>(R.id.policy_accept).setOnClickListener(PolicyToggleClickListener(0, this))
        view.findViewById<TextView>(R.id.policy_decline).setOnClickListener(PolicyToggleClickListener(1, this))
        // Because the dialog cannot be cancelled, back presses and outside taps do not close it;
        // each show replaces the previous dialog reference.
        dialog = AlertDialog.Builder(activity).setView(view).setCancelable(false).show()
    }

    companion object {
        @JvmStatic
        fun dismiss(dialog: PolicyDialog) {
            // Does nothing when show has never run.
            dialog.dialog?.dismiss()
        }
    }
}

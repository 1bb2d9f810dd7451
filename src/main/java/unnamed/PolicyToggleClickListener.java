/*
 * Handles the two buttons of a PolicyDialog: id 0 accepts and id 1 declines. Both dismiss the
 * dialog, notify its callback if one is set, and then store the choice as a boolean in the
 * dialog's preferences. The callback is cast to StartupPolicyListener, so any other Callback type
 * fails with ClassCastException.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import web.browser.network.proxy.ui.StartupActivity;
import privacy.consent.dialog.view.PolicyDialog;
import util.core.core.StringDecoder;

public final class PolicyToggleClickListener implements View.OnClickListener {
    /**
     * 0 means accept and 1 means decline; any other value throws a NullPointerException on click.
     */
    public final int switchId;
    public final Object receiver;


    @Override
    public final void onClick(View view) {
        switch (this.switchId) {
            default:
                throw null;

            case 0:
                final PolicyDialog dialog = (PolicyDialog) this.receiver;
                // The dialog is dismissed before the listener runs, so it is already gone when the
                // listener acts.
                PolicyDialog.dismiss(dialog);
                final PolicyDialog.Callback listener = dialog.callback;
                if (listener != null) {
                    ((StartupPolicyListener) listener).onPolicyResult(true);
                }
                // apply writes the flag asynchronously; it is saved even when no callback is set.
                dialog.preferences.edit().putBoolean("netKhirrPoliciesAccepted", true).apply();
                return;

            case 1:
                PolicyDialog declineDialog = (PolicyDialog) this.receiver;
                PolicyDialog.dismiss(declineDialog);
                final PolicyDialog.Callback declineListener = declineDialog.callback;
                if (declineListener != null) {
                    final StartupPolicyListener startupListener = (StartupPolicyListener) declineListener;
                    // The log message comes from StringDecoder and is tagged with
                    // StartupActivity's simple name.
                    Log.e(StartupActivity.class.getSimpleName(), StringDecoder.decode(-12090189609187L));
                    // The app is told to exit before the declined flag is written on the following
                    // line.
                    startupListener.activity.exitApp(true);
                }
                declineDialog.preferences.edit().putBoolean("netKhirrPoliciesAccepted", false).apply();
                return;

        }
    }

    public PolicyToggleClickListener(int switchId, Object receiver) {
        this.switchId = switchId;
        this.receiver = receiver;
    }
}

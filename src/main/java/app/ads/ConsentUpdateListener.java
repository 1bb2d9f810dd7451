/*
 * Receives a loaded consent form configuration for a FormAdLoader and acts on the stored consent
 * status. With status 2 it shows the form on the owner's activity as a full-screen, transparent,
 * non-cancelable dialog. Any other status is passed to the owner's callback as an error.
 * Dismissing the form, finding it already shown, or a null dialog window each hand control back
 * through FormAdLoader.loadForm(owner). Showing must run on the main thread, and the listener
 * writes owner.formConfig while reading owner.consentInfo, activityRef and callback.
 */
package app.ads;

import lib.core.consent.consent.core.core.ConsentError;
import lib.core.consent.core.FormConfig;
import lib.core.consent.consent.core.core.FormLoadListener;
import lib.core.consent.consent.core.core.ConsentErrorBuilder;
import lib.core.consent.consent.core.core.ConsentFormHolder;
import lib.core.consent.consent.core.core.ConsentInfoImpl;
import lib.core.consent.consent.core.core.FormActivityCallbacks;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import java.util.Objects;

public class ConsentUpdateListener implements FormLoadListener {

    public final FormAdLoader owner;

    public ConsentUpdateListener(FormAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onConsentInfoUpdated(FormConfig consentInfo) {
        // Stored on the owner before branching, so it is set on both paths.
        this.owner.formConfig = consentInfo;
        // The status comes from the consent info's SharedPreferences under "consent_status" and is
        // 0 when absent; only the value 2 leads to showing the form.
        if (((ConsentInfoImpl) this.owner.consentInfo)
                .context
                .preferences
                .getInt("consent_status", 0) == 2) {
            FormConfig formConfig = this.owner.formConfig;
            Activity activity = this.owner.activityRef.get();
            // Runs loadForm whether or not an error is passed in, so every dismissal returns to
            // the owner's flow.
            FormConfig.ConsentFormListener dismissListener = new FormConfig.ConsentFormListener() {
                @Override
                public void onConsentFormDismissed(@Nullable ConsentError error) {
                    FormAdLoader.loadForm(ConsentUpdateListener.this.owner);
                }
            };
            ConsentFormHolder form = (ConsentFormHolder) formConfig;
            // The cast accepts null, so this check turns a missing config into a
            // NullPointerException before any UI work.
            Objects.requireNonNull(form);
            // Fails fast with IllegalStateException when the call is not on the main looper,
            // because dialogs must be created there.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            // the form may only be shown once
            if (!form.shown.compareAndSet(false, true)) {
                // This path does not show a second dialog and goes straight on to loadForm.
                new ConsentErrorBuilder(3, "ConsentForm#show can only be invoked once.").build();
                FormAdLoader.loadForm(this.owner);
            } else {
                // The activity lifecycle callbacks are registered on the application and also kept
                // in form.lifecycleCallbacks.
                FormActivityCallbacks callbacks = new FormActivityCallbacks(form, activity);
                form.application.registerActivityLifecycleCallbacks(callbacks);
                form.lifecycleCallbacks.set(callbacks);
                form.formHost.activity = activity;
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(form.contentView);
                // The back button cannot dismiss this dialog, so it closes only through the form
                // itself.
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window == null) {
                    new ConsentErrorBuilder(3, "Activity with null windows is passed in.").build();
                    FormAdLoader.loadForm(this.owner);
                } else {
                    // The transparent dialog fills the whole window.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The dismiss listener is set before show(), so it is already in place once
                    // the dialog is visible.
                    form.dismissListener.set(dismissListener);
                    dialog.show();
                    form.dialog = dialog;
                }
            }
        } else {
            // Every status other than 2, including the default 0, becomes the error code passed to
            // onError.
            this.owner.callback.onError(
                    ((ConsentInfoImpl) this.owner.consentInfo)
                            .context
                            .preferences
                            .getInt("consent_status", 0));
        }
    }
}

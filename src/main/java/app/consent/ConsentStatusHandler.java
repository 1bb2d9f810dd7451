/*
 * Picks the next startup step from the consent status report. Requests inside the EEA, or from an
 * unknown location, ask the form loader for a consent update. All others fire the loader's
 * form-complete listener and go straight to license verification.
 */
package app.consent;

import ext.consent.form.ui.listener.base.ConsentFormListener;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import web.browser.network.proxy.ui.StartupActivity;

import app.ads.FormAdLoader;
import app.ads.ConsentManager;

public class ConsentStatusHandler implements ConsentManager.ConsentCallback {
    public final StartupActivity host;

    public ConsentStatusHandler(StartupActivity host) {
        this.host = host;
    }

    @Override
    public void onConsentStatus(ConsentStatus status) {
        // The loader gets a ConsentErrorHandler, so a failed form load still reaches license
        // verification.
        FormAdLoader loader = new FormAdLoader(host, new ConsentErrorHandler(host));

        ConsentInformation consentInformation = ConsentInformation.getInstance(host);
        boolean isEEA = consentInformation.isRequestLocationInEeaOrUnknown();
        // A location the SDK cannot place also counts as true here, so those users take the
        // consent-form path too.
        if (isEEA) {
            loader.requestConsentUpdate(false);
        } else {
            ((ConsentFormListener) loader.consentInfo).onComplete();
            host.verifyLicense();
        }
    }

}

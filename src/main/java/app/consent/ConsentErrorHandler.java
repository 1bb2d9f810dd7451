/*
 * Forwards any consent-form loading failure to the startup activity's license check, so an error
 * never stops startup.
 */
package app.consent;

import web.browser.network.proxy.ui.StartupActivity;

import app.ads.FormAdLoader;

public class ConsentErrorHandler implements FormAdLoader.ErrorCallback {
    public final StartupActivity host;

    public ConsentErrorHandler(StartupActivity host) {
        this.host = host;
    }

    @Override
    public void onError(int code) {
        host.verifyLicense();
    }
}

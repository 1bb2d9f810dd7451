package app.consent;

import web.browser.network.proxy.ui.StartupActivity;

import app.browser.core.ads.ConsentFormLoader;

public class ConsentErrorHandler implements ConsentFormLoader.ErrorCallback {
    public final StartupActivity host;

    public ConsentErrorHandler(StartupActivity host) {
        this.host = host;
    }

    @Override
    public void onError(int code) {
        int state = StartupActivity.state;
        host.verifyLicense();
    }
}

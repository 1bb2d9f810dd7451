package app.browser.core.view;

import android.webkit.WebView;

import unnamed.JsEvaluateCallback;

/**
 * Posted when a tab's page has finished: evaluates the four page scripts, each result going to its
 * JsEvaluateCallback kind, which stores it in the tab's AppConfig and runs that kind's next script.
 */
public final class ScriptTask implements Runnable {
    // The page facts the four settings keep: the agent, the title, the host and the referrer.
    private static final String[] SCRIPTS = {"navigator.userAgent", "document.title", "location.host", "document.referrer"};

    public final WebViewController tab;
    public final WebView webView;

    public ScriptTask(WebViewController tab, WebView webView) {
        this.tab = tab;
        this.webView = webView;
    }

    @Override
    public void run() {
        for (int kind = 0; kind < SCRIPTS.length; kind++) {
            webView.evaluateJavascript(SCRIPTS[kind], new JsEvaluateCallback<String>(kind, this));
        }
    }
}

package app.browser.core.view;

import android.webkit.WebView;

import unnamed.JsEvaluateCallback;

/**
 * Posted when a tab's page has finished: evaluates the four page scripts, each result going to its
 * JsEvaluateCallback kind, which stores it in the tab's AppConfig and runs that kind's next script.
 */
public final class WebViewController$ScriptTask implements Runnable {
    // The page facts the four settings keep: the agent, the title, the host and the referrer.
    private static final String[] SCRIPTS = {"navigator.userAgent", "document.title", "location.host", "document.referrer"};

    public final MenuItem2 this$0;
    public final WebView val$webView;

    public WebViewController$ScriptTask(MenuItem2 tab, WebView webView) {
        this.this$0 = tab;
        this.val$webView = webView;
    }

    @Override
    public void run() {
        for (int kind = 0; kind < SCRIPTS.length; kind++) {
            val$webView.evaluateJavascript(SCRIPTS[kind], new JsEvaluateCallback<String>(kind, this));
        }
    }
}

/*
 * Loads a consent form into a web view and requests updates of stored consent information. The
 * constructor keeps the activity weakly and fetches the ConsentInfo that later calls reuse. The
 * static loadForm takes a prepared form from the component's form loader, wires a
 * ConsentUpdateListener and an AdErrorHandler as its callbacks, loads its HTML and schedules a
 * timeout check. requestConsentUpdate hands a request task to the requester's executor.
 */
package app.ads;

import lib.core.consent.consent.core.core.ConsentComponents;
import lib.core.consent.consent.core.core.ConsentError;
import lib.core.consent.consent.core.core.ConsentFormHolder;
import lib.core.consent.consent.core.core.ConsentInfoImpl;
import lib.core.consent.consent.core.core.ConsentRequestTask;
import lib.core.consent.consent.core.core.ConsentRequester;
import lib.core.consent.consent.core.core.FormData;
import lib.core.consent.consent.core.core.FormLoadCallbacks;
import lib.core.consent.consent.core.core.FormLoadTimeout;
import lib.core.consent.consent.core.core.FormLoader;
import lib.core.consent.consent.core.core.FormWebView;
import lib.core.consent.consent.core.core.FormWebViewClient;
import lib.core.consent.consent.core.core.MainHandler;
import lib.core.consent.core.ConsentInfo;
import lib.core.consent.core.FormConfig;
import lib.core.consent.core.RequestParameters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class FormAdLoader {

    /**
     * Held weakly so the loader does not keep the activity alive, and each entry point returns
     * early once it has been collected.
     */
    public WeakReference<Activity> activityRef;
    public ErrorCallback callback;
    public FormConfig formConfig;
    public RequestParameters requestParameters;
    public ConsentInfo consentInfo;

    public FormAdLoader(Activity activity, ErrorCallback callback) {
        activityRef = new WeakReference<>(activity);
        this.callback = callback;
        /* parameters sent with the consent information request */
        RequestParameters.Builder builder = new RequestParameters.Builder();
        requestParameters = new RequestParameters(builder, null);
        // The activity must still be reachable here. requestConsentUpdate later casts this value
        // to ConsentInfoImpl, so it has to be that implementation.
        consentInfo = ConsentComponents.get(activityRef.get()).getConsentInfo();
    }

    /*
     * Builds the consent form inside a web view and loads its content.
     * Must be called on the main thread.*/
    public static void loadForm(FormAdLoader formAdLoader) {
        if (formAdLoader.activityRef.get() != null) {
            Context context = formAdLoader.activityRef.get();

            ConsentUpdateListener consentUpdateListener = new ConsentUpdateListener(formAdLoader);

            AdErrorHandler errorHandler = new AdErrorHandler(formAdLoader);

            FormLoader formLoader = ConsentComponents.get(context).getFormLoader();
            Objects.requireNonNull(formLoader);
            // The thread check comes after the loader lookup but before any form or web view is
            // touched. Off the main thread the call throws instead of building anything.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            FormData formData = formLoader.availableForm.get();
            // With no prepared form, the error handler receives code 3 as a form error, and no web
            // view is created and no timeout is scheduled.
            if (formData == null) {
                errorHandler.onFormLoadFailure(new ConsentError(3, "No available form can be built.").toFormError());
            } else {
                ConsentFormHolder form = formLoader.componentFactory.newBuilder()
                        .setFormData(formData).build().formProvider.get();
                FormWebView webView = form.webViewProvider.get();
                form.webView = webView;
                // A transparent background lets the page behind the form show through until its
                // content paints.
                webView.setBackgroundColor(Color.TRANSPARENT);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new FormWebViewClient(webView, null));
                // Callbacks are attached before the page starts loading, so that events raised by
                // the load reach the update listener and error handler.
                form.loadCallbacks.set(new FormLoadCallbacks(consentUpdateListener, errorHandler, null));
                WebView formWebView = form.webView;
                FormData content = form.formData;
                // The form's base URL lets relative links in its HTML resolve against it.
                formWebView.loadDataWithBaseURL(content.baseUrl, content.html,
                        "text/html", "UTF-8", null);
                /* checks on the form again after ten seconds */
                MainHandler.handler.postDelayed(new FormLoadTimeout(form), 10000L);
            }
        }
    }

    /*
     * Requests an update of the consent information on the requester's executor.
     * When forced, the stored consent state is reset first.*/
    public void requestConsentUpdate(boolean forced) {
        // Returns silently when the activity has been collected, so no request is sent.
        if (activityRef.get() == null) return;
        if (forced) {
            ((ConsentInfoImpl) consentInfo).reset();
        }
        ConsentInfo currentInfo = consentInfo;
        Activity activity = activityRef.get();
        RequestParameters requestParameters = FormAdLoader.this.requestParameters;
        ConsentInfo.SuccessListener emptySuccess = new ConsentInfo.SuccessListener() {
        };
        ConsentInfo.FailureListener emptyFailure = new ConsentInfo.FailureListener() {
        };

        // The task runs on the requester's executor, so this method returns before the request
        // finishes. Both listeners are empty, so its outcome is not reported back through this
        // class.
        ConsentRequester requester = ((ConsentInfoImpl) currentInfo).requester;
        requester.executor.execute(new ConsentRequestTask(requester, activity, requestParameters, emptySuccess, emptyFailure));
    }

    /**
     * Receives an integer error code.
     */
    public interface ErrorCallback {
        void onError(int error);
    }

}

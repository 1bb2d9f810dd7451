// Stand-in for the consent SDK's form internals (not served by any registry), written from their
// callers (FormAdLoader, ConsentUpdateListener). There is no consent server here: an update request
// fails, so no form is ever available, and the form loader reports that as error 3.
package lib.core.consent.consent.core.core

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.webkit.WebViewClient
import ext.consent.form.ui.listener.base.ConsentFormListener
import lib.core.consent.core.ConsentInfo
import lib.core.consent.core.FormConfig
import lib.core.consent.core.RequestParameters
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Provider

object MainHandler {
    @JvmField
    val handler = Handler(Looper.getMainLooper())
}

/** An error of the consent flow: a code and a message. */
class ConsentError(val code: Int, override val message: String) : Exception(message) {
    fun toFormError() = FormError(code, message)
}

class FormError(val code: Int, val message: String)

class ConsentErrorBuilder(private val code: Int, private val message: String) {
    fun build() = ConsentError(code, message)
}

/** Where the consent state is kept. */
class ConsentStore(context: Context) {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("consent_form", Context.MODE_PRIVATE)
}

/** Runs the consent information requests. */
class ConsentRequester {
    @JvmField
    val executor: Executor = Executors.newSingleThreadExecutor()
}

/** One consent information request: with no server to ask, it fails. */
class ConsentRequestTask(
    private val requester: ConsentRequester,
    private val activity: Activity,
    private val parameters: RequestParameters,
    private val success: ConsentInfo.SuccessListener,
    private val failure: ConsentInfo.FailureListener
) : Runnable {
    override fun run() {
        MainHandler.handler.post { failure.onConsentInfoUpdateFailure("No consent server is reachable.") }
    }
}

/** The consent state: status 0 until a flow records one; a completed flow records 1 (not required). */
class ConsentInfoImpl(context: Context) : ConsentInfo, ConsentFormListener {
    @JvmField
    val context = ConsentStore(context)
    @JvmField
    val requester = ConsentRequester()

    fun reset() {
        context.preferences.edit().clear().apply()
    }

    override fun onComplete() {
        context.preferences.edit().putInt("consent_status", 1).apply()
    }
}

class FormData(@JvmField val baseUrl: String, @JvmField val html: String)

class FormWebView(context: Context) : WebView(context)

class FormWebViewClient(val webView: FormWebView, val listener: Any?) : WebViewClient()

interface FormLoadListener {
    fun onConsentInfoUpdated(form: FormConfig)
}

class FormLoadCallbacks(val success: FormLoadListener, val failure: Any, val extras: Any?)

/** The activity a shown form belongs to. */
class FormHost {
    @JvmField
    var activity: Activity? = null
}

/** A consent form built from its data, with the views and state of its showing. */
class ConsentFormHolder(context: Context, @JvmField val formData: FormData) : FormConfig {
    @JvmField
    val application = context.applicationContext as Application
    /** The web view that shows the form, which is also the form's content. */
    @JvmField
    val contentView = FormWebView(context)
    @JvmField
    val webViewProvider = Provider { contentView }
    @JvmField
    var webView: FormWebView? = null
    @JvmField
    val loadCallbacks = AtomicReference<FormLoadCallbacks>()
    @JvmField
    val shown = AtomicBoolean(false)
    @JvmField
    val lifecycleCallbacks = AtomicReference<FormActivityCallbacks>()
    @JvmField
    val formHost = FormHost()
    @JvmField
    val dismissListener = AtomicReference<FormConfig.ConsentFormListener>()
    @JvmField
    var dialog: Dialog? = null
}

/** Closes the form when its activity goes. */
class FormActivityCallbacks(private val form: ConsentFormHolder, private val activity: Activity) : Application.ActivityLifecycleCallbacks {
    override fun onActivityDestroyed(destroyed: Activity) {
        if (destroyed === activity) form.dialog?.dismiss()
    }

    override fun onActivityCreated(a: Activity, state: Bundle?) = Unit
    override fun onActivityStarted(a: Activity) = Unit
    override fun onActivityResumed(a: Activity) = Unit
    override fun onActivityPaused(a: Activity) = Unit
    override fun onActivityStopped(a: Activity) = Unit
    override fun onActivitySaveInstanceState(a: Activity, state: Bundle) = Unit
}

/** Gives up on a form whose page has not loaded by then. */
class FormLoadTimeout(private val form: ConsentFormHolder) : Runnable {
    override fun run() {
        if (!form.shown.get()) form.webView?.stopLoading()
    }
}

/** Builds forms; one is available only once a request brought its data. */
class FormLoader(private val context: Context) {
    @JvmField
    val availableForm = AtomicReference<FormData>()
    @JvmField
    val componentFactory = Factory()

    inner class Factory {
        fun newBuilder() = Builder()
    }

    inner class Builder {
        private var data: FormData? = null
        fun setFormData(formData: FormData) = apply { data = formData }
        fun build() = Built(ConsentFormHolder(context, data!!))
    }

    class Built(form: ConsentFormHolder) {
        @JvmField
        val formProvider = Provider { form }
    }
}

/** The consent components of the application. */
class ConsentComponents private constructor(private val context: Context) {
    private val consentInfo = ConsentInfoImpl(context)
    private val formLoader = FormLoader(context)

    fun getConsentInfo(): ConsentInfo = consentInfo
    fun getFormLoader(): FormLoader = formLoader

    companion object {
        private var instance: ConsentComponents? = null

        @JvmStatic
        fun get(context: Context): ConsentComponents =
            instance?.takeIf { it.context === context.applicationContext }
                ?: ConsentComponents(context.applicationContext).also { instance = it }
    }
}

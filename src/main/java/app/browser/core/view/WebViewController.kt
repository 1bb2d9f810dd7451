package app.browser.core.view

import android.content.Context
import android.graphics.Bitmap
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.data.storage.settings.AppConfig
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.WebCachePathConsumer
import web.browser.network.browser.activity.BrowserActivity
import java.io.ByteArrayInputStream
import java.io.File

/**
 * One open page (a tab): its web view, what it shows and the settings it runs with.
 */
class WebViewController(val activity: BrowserActivity, val config: AppConfig) {
    class Info {
        var icon: Bitmap? = null
    }

    var webView: WebView? = WebView(activity)
    val info = Info()
    var desktopMode = false

    init {
        val webView = webView!!
        applyConfig(config)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                activity.onPageFinished(this@WebViewController, url, view.title)
                view.post(ScriptTask(this@WebViewController, view))
            }

            // A request to a blocked host gets an empty answer.
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? =
                if (activity.component.contentBlockerProvider.get().isBlocked(request.url.toString()))
                    WebResourceResponse("text/plain", "utf-8", ByteArrayInputStream(ByteArray(0))) else null
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedIcon(view: WebView, icon: Bitmap) {
                info.icon = icon
            }
        }
        webView.setDownloadListener { url, _, contentDisposition, mimeType, _ ->
            activity.component.downloadHandlerProvider.get().download(url, contentDisposition, mimeType)
        }
        val settings = webView.settings
        Single.fromCallable { activity.getDir("appcache", Context.MODE_PRIVATE) }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(WebCachePathConsumer<File>(0, settings)::accept)
        Single.fromCallable { activity.getDir("geolocation", Context.MODE_PRIVATE) }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(WebCachePathConsumer<File>(1, settings)::accept)
    }

    fun url(): String = webView?.url ?: ""

    fun title(): String = webView?.title ?: ""

    fun loadUrl(url: String) {
        webView?.loadUrl(url)
    }

    /** Runs a script on the page. */
    fun post(script: String) {
        webView?.evaluateJavascript(script, null)
    }

    /** Closes this tab and frees its web view. */
    fun recycle(view: WebView) {
        webView = null
        activity.tabsManager.close(this)
        view.destroy()
    }

    /** Reloads the page under the settings now in force. */
    fun update() {
        webView?.reload()
    }

    /** The user's settings with the default (mobile) user agent. */
    fun applyConfig(config: AppConfig) {
        val settings = webView?.settings ?: return
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.userAgentString = null
        settings.cacheMode = if (config.clientCache == 0) WebSettings.LOAD_NO_CACHE else WebSettings.LOAD_DEFAULT
    }

    fun onPositiveClick() {
        webView?.goForward()
    }

    fun onNegativeClick() {
        webView?.goBack()
    }
}

/** The follow-up scripts' results are not used. */
object FirstScriptCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) = Unit
}

object SecondScriptCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) = Unit
}

object ThirdScriptCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) = Unit
}

object FourthScriptCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) = Unit
}

/*
 * Fetches a page with the app's HTTP client on the network scheduler and parses it with Jsoup. It
 * then shows the page title and the text of every paragraph element, separated by blank lines. The
 * companion's open builds the intent from the URL and the invert flag, which onCreate reads back
 * under the same keys. A failed request or an unsuccessful status is logged and replaces the title
 * with a failure message. The subscription is disposed with the activity.
 */
package web.browser.network.reading.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.xxnxx.browser.vpn.R
import io.reactivex.disposables.Disposable
import okhttp3.Request
import org.jsoup.Jsoup
import vendor.library.inject.component.base.provider.ConfigProvider

/**
 * Reading mode: a page's title and paragraphs as plain text, light on dark when inverted.
 */
class ReadingActivity : AppCompatActivity() {
    private var loading: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reading)
        val title = findViewById<TextView>(R.id.reading_title)
        val body = findViewById<TextView>(R.id.reading_body)
        // Inverted pages get white text on a black page; otherwise the layout's own colours stay.
        if (intent.getBooleanExtra(EXTRA_INVERT, false)) {
            findViewById<android.view.View>(R.id.reading_page).setBackgroundColor(Color.BLACK)
            title.setTextColor(Color.WHITE)
            body.setTextColor(Color.WHITE)
        }
        // A missing URL becomes empty text, which the request builder rejects inside map, so it
        // ends in the failure branch.
        val url = intent.getStringExtra(EXTRA_URL) ?: ""
        val component = ConfigProvider.getComponent(this)
        title.setText(R.string.reading_loading)
        loading = component.httpClientProvider.get()
            .map { client ->
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw java.io.IOException("HTTP " + response.code())
                    // The URL is the base for resolving relative links. use closes the response
                    // once the body has been read and parsed.
                    Jsoup.parse(response.body()!!.string(), url)
                }
            }
            .subscribeOn(component.networkSchedulerProvider.get())
            .observeOn(component.mainSchedulerProvider.get())
            .subscribe({ document ->
                title.text = document.title()
                // Example: paragraphs "A" and "B" show as "A", a blank line, then "B". A page
                // without paragraphs leaves the body empty.
                body.text = document.select("p").joinToString("\n\n") { it.text() }
            }, { error ->
                component.loggerProvider.get().error("ReadingActivity", "page not read", error)
                title.setText(R.string.reading_failed)
            })
    }

    override fun onDestroy() {
        // Disposing keeps a late result from writing to the views of a destroyed screen.
        loading?.dispose()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_INVERT = "invert"

        @JvmStatic
        fun open(context: Context, url: String, invert: Boolean) {
            context.startActivity(Intent(context, ReadingActivity::class.java)
                .putExtra(EXTRA_URL, url).putExtra(EXTRA_INVERT, invert))
        }
    }
}

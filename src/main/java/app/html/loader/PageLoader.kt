/*
 * Builds an HTML page from the fetcher's template, with one filled copy of a template row for each
 * item from the window store. The page is written to a file in the app's files directory. The
 * Single then emits a decoded prefix joined to that file's path. The steps run in order as one
 * chain: parse and fill, pair with the file, save, then build the name.
 */
package app.html.loader

import android.app.Application
import app.data.storage.settings.AppConfig
import app.browser.core.store.windows.WindowStore
import app.data.storage.app.Fetcher
import app.data.storage.app.Loadable
import com.xxnxx.browser.vpn.R
import util.core.core.StringDecoder
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import common.util.html.dom.applyToDocument

import java.io.File
import java.io.FileWriter

import org.jsoup.Jsoup

class PageLoader(private val app: Application,
                 private val settings: AppConfig,
                 private val source: WindowStore,
                 private val fetcher: Fetcher) : Loadable {
    /**
     * Saving happens in doOnSuccess, before the final map, so the file is written by the time the
     * name is emitted.
     */
    override fun load(): Single<String> {
        return source
            .items()
            .map { list ->
                val document = Jsoup.parse(fetcher.fetch())
                document.applyToDocument { document ->
                    document.title(app.getString(R.string.ag))

                    val body = document.body()
                    val cell = body.getElementById(StringDecoder.decode(-128762976205027L))
                    // The template row is detached so that only its clones appear in the output.
                    cell.remove()

                    val wrapper = body.getElementById(StringDecoder.decode(-128900415158499L))
                    for (item in list) {
                        // Each item gets a fresh clone of the detached row, so rows never share
                        // nodes.
                        val root = cell.clone()
                        val link = root.getElementsByTag(StringDecoder.decode(-128990609471715L)).first()
                        link.attr(StringDecoder.decode(-128999199406307L),
                            StringDecoder.decode(-130485258090723L) + settings.baseUrl() + "/" + item.name
                        )
                        val name = root.getElementById(StringDecoder.decode(-129201062869219L))
                        // A tag of "x" on item "docs" gives "docs [x]". A blank tag puts the
                        // decoded fallback after the space instead.
                        name.text(item.name + " " + (if (!item.tag.isBlank()) {
                            "[${item.tag}]"
                        } else StringDecoder.decode(-130519617829091L)))
                        val flags = root.getElementById(StringDecoder.decode(-129377156528355L))
                        flags.text(item.size)
                        val tag = root.getElementById(StringDecoder.decode(-129544660252899L))
                        tag.text(item.tag)
                        wrapper.appendChild(root)
                    }
                }
            }
            .map { text ->
                val file = File(app.filesDir, StringDecoder.decode(-130420833581283L))
                file to text
            }
            .doOnSuccess(FileSaver())
            .map(CacheFileNamer())
    }

    private class CacheFileNamer : Function<Pair<File, String>, String> {
        override fun apply(pair: Pair<File, String>): String {
            // The path text comes from File's toString, appended after the decoded prefix.
            return StringDecoder.decode(-130167430510819L) + pair.first
        }
    }

    private class FileSaver : Consumer<Pair<File, String>> {
        override fun accept(pair: Pair<File, String>) {
            val (file, data) = pair
            // Passing false truncates the file, and use closes the writer even if write throws.
            val out = FileWriter(file, false)
            out.use { it.write(data) }
        }
    }

    companion object {
        init {
            // Decoded once when the class loads; the result is not used.
            StringDecoder.decode(-130742956128483L)
        }
    }
}

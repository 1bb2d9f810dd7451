package app.checksum

import Ol74bli5gTSpzdM7p.emm2aZGSgzq1fAQp7T.J7oIrUZuxOAkHK44rJkD.nWitDoXVZF5xciS.g7NnySDr1qD6Uvn3YcJr.Xc8VxSgJSQpi948Xh8w
import android.app.Application
import app.data.storage.settings.AppConfig
import app.logging.Logger
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleCreate
import util.core.core.StringDecoder
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

class HttpDataSource(
    val url: HttpUrl,
    val clientProvider: Single<OkHttpClient>,
    val storage: Logger,
    val transformer: AppConfig,
    val application: Application
) : PageSource {
    companion object {
        init {
            // decoded on class load, the value is not kept
            StringDecoder.decode(-46106330593507L)
        }
    }

    override fun readText(): String = url.toString()

    /**
     * A new client is awaited for each fetch; nothing is requested until the returned Single is
     * subscribed.
     */
    override fun fetchPages(): Single<HostsResult> = clientProvider.flatMap { client ->
        val created = SingleCreate(HttpHostsOnSubscribe(this, client))
        Xc8VxSgJSQpi948Xh8w(created, FetchResultMapper())
    }
}

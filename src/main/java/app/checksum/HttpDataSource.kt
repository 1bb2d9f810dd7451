/*
 * Fetches the host list over HTTP once an OkHttpClient is available. The request runs as
 * HttpPageFetch, and any error it raises is passed to IoErrorMapper for a fallback result.
 */
package app.checksum

import io.reactivex.internal.operators.single.SingleResumeNext
import android.app.Application
import app.data.storage.settings.AppConfig
import app.logging.Logger
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleCreate
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

class HttpDataSource(
    val url: HttpUrl,
    val clientProvider: Single<OkHttpClient>,
    val logger: Logger,
    val settings: AppConfig,
    val application: Application
) : PageSource {
    override fun readText(): String = url.toString()

    /**
     * flatMap holds the fetch until clientProvider emits. If that single fails, the error goes
     * downstream directly, because only the fetch is wrapped by IoErrorMapper.
     */
    override fun fetchPages(): Single<HostsResult> = clientProvider.flatMap { client ->
        val created = SingleCreate(HttpPageFetch(ClientMapper(this), client))
        SingleResumeNext(created, IoErrorMapper())
    }

    /**
     * The client step of a fetch: gives the request access to this source.
     */
    class ClientMapper(val outer: HttpDataSource)
}

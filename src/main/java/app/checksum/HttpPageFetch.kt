/*
 * Runs a GET request against the configured URL when a subscriber attaches, and turns the response
 * into a HostsResult.Success holding the parsed pages. The call is enqueued, so the result arrives
 * on OkHttp's callback thread. Network failures, non-success status codes and missing bodies each
 * end the Single with an IOException.
 */
package app.checksum

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import util.core.core.StringDecoder
import module.JsonPageParser
import util.app.config.source.requestHeaderValue

import java.io.IOException
import java.io.InputStreamReader

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Executes the HTTP call lazily and maps to [HostsResult].
 */
class HttpPageFetch(
    private val source: HttpDataSource.ClientMapper,
    private val client: OkHttpClient
) : SingleOnSubscribe<HostsResult> {

    override fun subscribe(subscriber: SingleEmitter<HostsResult>) {
        // The request is rebuilt on each subscription, with one header whose value comes from the
        // outer source's settings and application.
        val request = Request.Builder()
            .url(source.outer.url)
            .header(StringDecoder.decode(-45084128377059L), source.outer.settings.requestHeaderValue(source.outer.application))
            .get()
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) =
                subscriber.onError(e)

            override fun onResponse(call: Call, response: Response) {
                // Only 2xx codes pass. Other responses are closed here because their body is never
                // read.
                if (!response.isSuccessful) {
                    response.close()
                    subscriber.onError(IOException(StringDecoder.decode(-44719056156899L)))
                    return
                }
                val body = response.body()
                val stream = body?.byteStream()
                // Both a null body and a missing stream end up here.
                if (stream == null) {
                    subscriber.onError(IOException(StringDecoder.decode(-44830725306595L)))
                    return
                }
                val reader = InputStreamReader(stream)
                val pages = JsonPageParser(source.outer.logger).parse(reader)
                source.outer.logger.info(StringDecoder.decode(-44895149816035L),
                    StringDecoder.decode(-44976754194659L) + pages.size + StringDecoder.decode(-45011113933027L))
                subscriber.onSuccess(HostsResult.Success(pages))
            }
        })
    }
}

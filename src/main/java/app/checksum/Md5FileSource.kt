/*
 * Reads one file as a PageSource in two ways. readText hashes the file's bytes with MD5 and
 * returns the digest as uppercase hex. fetchPages parses the file with JsonPageParser into hosts
 * and wraps them in a HostsResult. fetchPages repeats IoErrorMapper's IOException-to-Failure
 * mapping inline.
 */
package app.checksum

import app.cache.store.Host
import app.logging.Logger
import module.JsonPageParser
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import util.core.core.StringDecoder
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.security.MessageDigest

class Md5FileSource(
    @JvmField val logger: Logger,
    @JvmField val file: File
) : PageSource {

    override fun readText(): String {
        val stream: InputStream = file.inputStream()
        var md5:String = ""
        try {
            val buffer = ByteArray(1024)
            val digest = MessageDigest.getInstance("MD5")
            var numRead = 0;
            // The loop ends only when read returns -1 at end of stream; a zero-byte read just
            // skips the digest update.
            while (numRead != -1) {
                numRead = stream.read(buffer)
                if (numRead > 0)
                    digest.update(buffer, 0, numRead)
            }

            for (b in digest.digest()) {
                // Adding 0x100 forces a leading digit, so each byte yields exactly two hex
                // characters after substring(1); for example, 0x0A becomes "10a", then "0a".
                md5 += Integer.toString((b.toInt() and 0xff) + 0x100, 16).substring(1)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        } finally {
            stream.close()
        }
        return md5.toUpperCase()
    }

    override fun fetchPages(): Single<HostsResult> {
        // The file is opened and parsed only on subscription, and each subscription reads it
        // again.
        return Single
            .create(SingleOnSubscribe<HostsResult> { emitter ->
                val out: List<Host>
                val reader: InputStreamReader = InputStreamReader(file.inputStream())
                val parser: JsonPageParser = JsonPageParser(logger)
                out = parser.parse(reader)

                logger.info(StringDecoder.decode(-43314601851107L), StringDecoder.decode(-43400501197027L) + out.size + StringDecoder.decode(-43434860935395L))
                emitter.onSuccess(HostsResult.Success(out))
            })
            .onErrorResumeNext { error:Throwable ->
                when (error) {
                    is IOException -> Single.just<HostsResult>(HostsResult.Failure(error))
                    else -> Single.error<HostsResult>(error)
                }
            }
    }

}

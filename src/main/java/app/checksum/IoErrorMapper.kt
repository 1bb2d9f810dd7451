/*
 * Converts an error from a HostsResult stream into a value: an IOException becomes a successful
 * Failure result, and any other error passes on unchanged.
 */
package app.checksum

import io.reactivex.Single
import io.reactivex.functions.Function
import java.io.IOException

class IoErrorMapper : Function<Throwable, Single<HostsResult>> {

    override fun apply(error: Throwable): Single<HostsResult> {
        return when (error) {
            is IOException -> Single.just<HostsResult>(HostsResult.Failure(error))
            else -> Single.error<HostsResult>(error)
        }
    }

}

/*
 * Models a host fetch outcome as either the parsed host list or the exception that stopped it,
 * with equality and hashCode based on that content.
 */
package app.checksum

import app.cache.store.Host
import util.core.core.StringDecoder

sealed class HostsResult {
    class Success(val hosts: List<Host>) : HostsResult() {
        override fun toString(): String {
            return StringDecoder.decode(-44225134917859L) + hosts + StringDecoder.decode(-44289559427299L)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success) return false
            // List equality compares elements in order, so a Success holding [a, b] equals another
            // holding [a, b] but not one holding [b, a].
            return hosts == other.hosts
        }

        override fun hashCode(): Int {
            return hosts.hashCode()
        }
    }

    class Failure(val exception: Exception) : HostsResult() {
        override fun toString(): String {
            return StringDecoder.decode(-44100580866275L) + exception + StringDecoder.decode(-44165005375715L)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failure) return false
            // Throwable does not override equals, so two failures match only when they hold the
            // same exception instance, even if type and message agree.
            return exception == other.exception
        }

        override fun hashCode(): Int {
            return exception.hashCode()
        }
    }
}

/*
 * Wraps a single host name; of is a plain factory for it.
 */
package app.cache.store

data class Host(val name: String) {
    companion object {
        fun of(v: String): Host {
            return Host(v)
        }
    }
}

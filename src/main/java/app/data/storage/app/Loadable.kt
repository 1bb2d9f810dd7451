package app.data.storage.app

import io.reactivex.Single

/**
 * A page that is built on demand; the result is the URL to open it.
 */
interface Loadable {
    /**
     * The work runs on subscription; the string emitted is a URL to open.
     */
    fun load(): Single<String>
}

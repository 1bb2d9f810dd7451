package app.search.suggest

import app.core.core.model.Suggestion
import io.reactivex.Single

/**
 * A source of search suggestions.
 */
interface CacheListener {
    /** The suggestions for the query; none when the source has none (the default) or fails. */
    fun suggestions(query: String): Single<List<Suggestion>> = Single.just(emptyList())
}

/*
 * Collects browser items that match a query, ranking title-prefix matches before URL-substring
 * matches and capping the count using the suggestion preference.
 */
package app.browser.network.factory

import app.browser.events.BrowserEvent.UrlAction
import java.util.Locale
import java.util.concurrent.Callable

class QueryMatchCallable<V : Any>(val source: SuggestionSource, val query: String) : Callable<Any?>
{
    override fun call(): List<UrlAction>?
    {
        // For example, a preference value of 2 allows at most 5 results.
        val offset = source.userPreferences.suggestionChoice().value + 3
        val titlePriority = source.items.filter {
            it.title.lowercase(Locale.getDefault()).startsWith(this.query) }

        val urlPriority: List<UrlAction> = source.items.filter {
            it.url.contains(this.query) }

        // Title matches come first; entries matching both appear only once.
        return titlePriority.plus(urlPriority).distinct().take(offset)
    }
}

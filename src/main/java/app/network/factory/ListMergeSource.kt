/*
 * Gathers address-bar suggestions for one query and merges them. suggestions matches the query
 * against bookmark entries and history items with one matcher, asks the provider client for web
 * suggestions, and hands the three results to ListMergeFunction as a Triple.
 */
package app.network.factory

import app.browser.core.store.preferences.PreferenceStore
import app.browser.core.store.tabs.TabStore
import app.browser.events.BrowserEvent.BrowserHost
import app.browser.events.BrowserEvent.UrlAction
import app.browser.network.factory.NormalizeText
import app.browser.network.factory.NotEmptyReference
import app.browser.network.factory.QueryMatchCallable
import app.browser.network.factory.SuggestionSource
import app.data.storage.settings.AppConfig
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Function3

/**
 * The address bar's suggestions for a query: bookmark matches, history matches and the chosen
 * provider's suggestions, merged by [ListMergeFunction].
 */
class ListMergeSource(
    val config: AppConfig,
    private val bookmarks: TabStore,
    private val history: PreferenceStore,
    private val providers: NetworkModule,
    private val scheduler: Scheduler
) {
    fun suggestions(text: CharSequence): Single<List<Any>> {
        val query = NormalizeText.apply(text) as String
        // A query that NotEmptyReference rejects returns an empty list at once, without reading
        // any store or calling the network.
        if (!NotEmptyReference.invoke(query)) return Single.just(emptyList())
        val saved = bookmarks.all().map { QueryMatchCallable<Any>(SuggestionSource(config, it), query).call()!! }
        // History items are turned into UrlAction rows, with 0 and BROWSER filling the fields
        // history lacks, so the same matcher serves both lists.
        val visited = history.history().map { items ->
            val pages = items.map { UrlAction(it.url, it.title, 0, BrowserHost.BROWSER) }
            QueryMatchCallable<Any>(SuggestionSource(config, pages), query).call()!!
        }
        val web = providers.createClient().suggestions(query)
        // zip emits only once all three sources have succeeded; an error from any one of them
        // fails the whole result.
        @Suppress("UNCHECKED_CAST")
        return Single.zip(saved, visited, web, Function3<List<UrlAction>, List<UrlAction>, List<Any>, Any> { a, b, c -> Triple(a, b, c) })
            .map(ListMergeFunction<Any, Any>(this)).map { it as List<Any> }.subscribeOn(scheduler)
    }
}

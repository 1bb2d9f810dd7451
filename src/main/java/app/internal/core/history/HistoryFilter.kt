/*
 * Narrows the history adapter's items to those whose title or URL contains the query, ignoring
 * case. Matches are stored in the adapter's matched list, then published as its displayed items
 * before the view refreshes.
 */
package app.internal.core.history

import android.widget.Filter

import app.internal.core.model.HistoryItem

import web.browser.network.history.HistoryActivity

import java.util.Locale

internal class HistoryFilter(
  private val adapter: HistoryActivity.HistoryAdapter,
) : Filter() {
  override fun performFiltering(constraint: CharSequence): FilterResults {
    val query = constraint.toString()
    // An empty query matches every item and reuses the full list instead of copying it.
    if (query.isEmpty()) {
      adapter.matchedItems = adapter.allItems
    } else {
      val filtered = mutableListOf<HistoryItem>()
      for (item in adapter.allItems) {
        if (item.title.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))) {
          filtered.add(item)
        } else if (item.url.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))) {
          filtered.add(item)
        }
      }
      adapter.matchedItems = filtered
    }
    val filterResults = FilterResults()
    filterResults.values = adapter.matchedItems
    return filterResults
  }

  override fun publishResults(constraint: CharSequence?, results: FilterResults) {
    @Suppress("UNCHECKED_CAST")
    adapter.items = results.values as MutableList<HistoryItem>
    adapter.notifyDataSetChanged()
  }
}

/*
 * Filters the download adapter's entries by a case-insensitive substring match on each entry's
 * name. performFiltering builds the matches from lastItems and stores them in allItems. Android's
 * Filter then hands that list to publishResults, which installs it as items and refreshes the
 * list.
 */
package app.download.support

import android.widget.Filter
import com.huxq17.download.core.DownloadInfo
import java.util.Locale
import web.browser.network.download.DownloadActivity

class DownloadActivityFilter(val adapter: DownloadActivity.DownloadAdapter) :
    Filter() {
    override fun performFiltering(charSequence: CharSequence): FilterResults {

        val charString = charSequence.toString()

        // An empty query shows every entry again by pointing allItems back at lastItems.
        if (charString.isEmpty()) {
            adapter.allItems = adapter.lastItems
        } else {
            val filteredList: MutableList<DownloadInfo> = ArrayList()
            adapter.lastItems!!.forEach {
                // Both sides are lowercased with Locale.ROOT, so the query "PDF" matches
                // "report.pdf".
                if (it.name.lowercase(Locale.ROOT)
                        .contains(charString.lowercase(Locale.ROOT))
                ) {
                    filteredList.add(it)
                }
            }
            adapter.allItems = filteredList
        }

        val filterResults = FilterResults()
        filterResults.values = adapter.allItems
        return filterResults

    }

    override fun publishResults(charSequence: CharSequence?, results: FilterResults) {
        adapter.items = results.values as MutableList<DownloadInfo>
        adapter.notifyDataSetChanged()
    }
}

/*
 * Narrows the notification download adapter's list by a case-insensitive substring match on each
 * entry's name. performFiltering reads displayedList, writes the matches to originalList and
 * returns them. publishResults then assigns them to downloadInfoList and refreshes the view.
 */
package app.download.support

import android.widget.Filter
import com.huxq17.download.core.DownloadInfo
import java.util.Locale
import web.browser.network.download.DownloadActivityFromNotification

class NotificationDownloadFilter(val adapter: DownloadActivityFromNotification.DownloadAdapter) :
    Filter() {
    override fun performFiltering(charSequence: CharSequence): FilterResults {

        val charString = charSequence.toString()

        // An empty query points originalList back at displayedList, so every entry shows.
        if (charString.isEmpty()) {
            adapter.originalList = adapter.displayedList
        } else {
            val filteredList: MutableList<DownloadInfo> = ArrayList()
            // displayedList must be non-null whenever the query is non-empty, or the !! throws.
            adapter.displayedList!!.forEach {
                if (it.name.lowercase(Locale.ROOT)
                        .contains(charString.lowercase(Locale.ROOT))
                ) {
                    filteredList.add(it)
                }
            }
            adapter.originalList = filteredList
        }

        val filterResults = FilterResults()
        filterResults.values = adapter.originalList
        return filterResults

    }

    override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
        adapter.downloadInfoList = filterResults.values as MutableList<DownloadInfo>
        adapter.notifyDataSetChanged()
    }
}

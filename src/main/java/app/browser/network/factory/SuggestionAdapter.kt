package app.browser.network.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import app.browser.events.BrowserEvent.UrlAction
import app.core.core.model.Suggestion
import app.network.factory.ListMergeSource
import com.xxnxx.browser.vpn.R

/**
 * The address bar's suggestion list: a row each, a saved or visited page or a search suggestion.
 */
class SuggestionAdapter(private val context: Context, private val source: ListMergeSource) : BaseAdapter(), Filterable {
    private var items: List<Any> = emptyList()

    override fun getCount() = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.suggestion_row, parent, false).also { it.tag = SuggestionHolder(it) }
        val holder = view.tag as SuggestionHolder
        when (val item = items[position]) {
            is UrlAction -> {
                holder.title.text = item.title.ifEmpty { item.url }
                holder.subtitle.text = item.url
                holder.icon.setImageResource(R.drawable.star)
            }
            is Suggestion -> {
                holder.title.text = item.title
                holder.subtitle.text = item.url
                holder.icon.setImageResource(R.drawable.search_mark)
            }
        }
        return view
    }

    override fun getFilter() = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val found = source.suggestions(constraint ?: "").blockingGet()
            return FilterResults().apply { values = found; count = found.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            items = results.values as? List<Any> ?: emptyList()
            notifyDataSetChanged()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence = when (resultValue) {
            is UrlAction -> resultValue.url
            is Suggestion -> resultValue.url
            else -> ""
        }
    }
}

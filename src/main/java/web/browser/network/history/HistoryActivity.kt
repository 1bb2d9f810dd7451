/*
 * Shows the browsing history in a list. The history is loaded once from the recent repository on
 * the database scheduler and delivered on the main thread to a consumer given this activity. The
 * adapter keeps three lists: all items, the items matched by the last search, and the items shown.
 * Setting historyItems resets all three to the full list, and each change of the search text runs
 * a HistoryFilter over the adapter. Tapping a row starts MainActivity with the row's URL as intent
 * data, which BrowserActivity opens as its first tab.
 */
package web.browser.network.history

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.internal.core.history.HistoryFilter
import app.internal.core.history.HistoryListConsumer
import app.internal.core.model.HistoryItem
import com.xxnxx.browser.vpn.R
import vendor.library.inject.component.base.provider.ConfigProvider
import web.browser.network.MainActivity

/**
 * The visited pages, newest first, narrowed by the search field; a row opens its page in the browser.
 */
class HistoryActivity : AppCompatActivity(), SearchView.OnQueryTextListener {
    /**
     * Created with the activity, so the list can be bound in onCreate before any history arrives.
     */
    val adapter = HistoryAdapter()

    /** The history repository's list, shown whole. */
    @Suppress("UNCHECKED_CAST")
    var historyItems: List<Any> = emptyList()
        set(value) {
            field = value
            adapter.allItems = (value as List<HistoryItem>).toMutableList()
            // After a reset, matchedItems and items are the same list object as allItems until a
            // filter replaces them.
            adapter.matchedItems = adapter.allItems
            adapter.items = adapter.allItems
            // The whole list is redrawn, since the new list can differ anywhere.
            adapter.notifyDataSetChanged()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a5)
        setSupportActionBar(findViewById(R.id.p_))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val list = findViewById<RecyclerView>(R.id.ez)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val component = ConfigProvider.getComponent(this)
        component.recentRepositoryProvider.get().history()
            .subscribeOn(component.databaseSchedulerProvider.get())
            .observeOn(component.mainSchedulerProvider.get())
            .subscribe(HistoryListConsumer<HistoryItem>(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.b, menu)
        (menu.findItem(R.id.bb).actionView as SearchView).setOnQueryTextListener(this)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Every item that reaches here, such as the up arrow enabled in onCreate, closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returning false leaves the submit to the search view's own handling. The list already
     * follows each change of the text.
     */
    override fun onQueryTextSubmit(query: String) = false

    override fun onQueryTextChange(query: String): Boolean {
        // A new filter is made for every change and works on the adapter's lists.
        HistoryFilter(adapter).filter(query)
        return false
    }

    inner class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.Holder>() {
        /**
         * allItems holds the full history, matchedItems the last search result and items what the
         * rows show. Counting and binding read items only.
         */
        var allItems = mutableListOf<HistoryItem>()
        var matchedItems = mutableListOf<HistoryItem>()
        var items = mutableListOf<HistoryItem>()

        inner class Holder(view: View) : RecyclerView.ViewHolder(view)

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = item.title
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = item.url
            // A new listener on every bind captures that row's item, so a recycled row opens the
            // page it now shows.
            holder.itemView.setOnClickListener {
                startActivity(Intent(this@HistoryActivity, MainActivity::class.java).setData(Uri.parse(item.url)))
            }
        }
    }
}

/*
 * Lists one row per entry, titled from a string resource. A tap puts that entry's fragment into
 * the frame and pushes it on the back stack. A back-stack listener hides the list while any
 * fragment is open and shows it again once back empties the stack.
 */
package web.browser.network.settings.activity

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.xxnxx.browser.vpn.R
import web.browser.network.settings.fragment.AdBlockSettingsFragment
import web.browser.network.settings.fragment.ParentalControlSettingsFragment

/**
 * The settings: a list with an entry for each settings screen, which opens over it.
 */
class SettingsActivity : AppCompatActivity() {
    /**
     * The order here is the order of the rows, since a row's click position indexes this list.
     * Each tap builds a fresh fragment through the constructor reference.
     */
    private val entries: List<Pair<Int, () -> Fragment>> = listOf(
        R.string.parental_control to ::ParentalControlSettingsFragment,
        R.string.ad_block to ::AdBlockSettingsFragment
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings)
        val list = findViewById<ListView>(R.id.settings_list)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, entries.map { getString(it.first) })
        supportFragmentManager.addOnBackStackChangedListener {
            list.visibility = if (supportFragmentManager.backStackEntryCount > 0) View.GONE else View.VISIBLE
        }
        list.setOnItemClickListener { _, _, position, _ ->
            supportFragmentManager.beginTransaction()
                .replace(R.id.settings_frame, entries[position].second())
                .addToBackStack(null)
                .commit()
        }
    }
}

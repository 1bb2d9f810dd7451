/*
 * Holds the icon, title, subtitle and container views of one suggestion row, looked up once at
 * construction so later binding skips repeated findViewById calls.
 */
package app.browser.network.factory

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.xxnxx.browser.vpn.R

class SuggestionHolder(view: View) {
    @JvmField
    val icon: ImageView
    @JvmField
    val title: TextView
    @JvmField
    val subtitle: TextView
    @JvmField
    val container: View

    init {
        this.icon = view.findViewById(R.id.nl)
        this.title = view.findViewById(butterknife.R.id.title)
        this.subtitle = view.findViewById(R.id.pz)
        this.container = view.findViewById(R.id.nm)
    }
}

/*
 * Turns two parallel arrays, titles and icon resource ids, into icon-and-title list rows. Item
 * count and items come from titles alone, so each position also indexes icons and needs a matching
 * entry there. Each row's text and icon tint get the same color, picked from a theme attribute.
 */
package app.browser.menu

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.xxnxx.browser.vpn.R
import util.core.core.StringDecoder

// Lists menu entries as icon and title rows, tinted to match the current theme.
class MenuAdapter constructor(val context: Context, val titles: Array<String>, val icons: IntArray): BaseAdapter() {

        /**
         * Only titles sets the count, so an icons array shorter than titles makes getView throw
         * for the extra positions.
         */
        override fun getCount(): Int {
            return this.titles.size
        }

        override fun getItem(position: Int): Any {
            return this.titles.get(position)
        }

        override fun getItemId(position: Int): Long {
            // The id is the position itself.
            return position.toLong()
        }

        /**
         * convertView is never reused, so every call inflates a new row.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // The decoded name must give a LayoutInflater, because the result is cast to one
            // before inflating; a null result fails here with its own message.
            val systemService = context.getSystemService(StringDecoder.decode(-155928644352227L)) ?: throw NullPointerException(StringDecoder.decode(-155997363828963L))
            // attachToRoot is false, so the list adds the row itself.
            val row = (systemService as LayoutInflater).inflate(R.layout.c9, parent, false)
            val iconView = row.findViewById<View>(R.id.gu) ?: throw NullPointerException(StringDecoder.decode(-156495580035299L))
            val imageView = iconView as ImageView
            val titleView = row.findViewById<View>(R.id.pt) ?: throw NullPointerException(StringDecoder.decode(-156761868007651L))
            val textView = titleView as TextView
            textView.setTextSize(14f)
            textView.setText(this.titles.get(position))
            imageView.setImageResource(this.icons.get(position))
            var color = ContextCompat.getColor(this.context, R.color.ak)
            val typedValue = TypedValue()
            // resolveRefs is true, so a theme reference is followed to its final value; if the
            // attribute is absent, data stays 0, which is not Color.BLACK, and the else branch
            // runs.
            this.context.getTheme().resolveAttribute(R.attr.l0, typedValue, true)
            // Opaque black theme value selects the first color pair.
            if (typedValue.data == Color.BLACK) {
                color = ContextCompat.getColor(this.context, R.color.ak)
                textView.setTextColor(ContextCompat.getColor(this.context, R.color.ak))
            } else {
                color = ContextCompat.getColor(this.context, R.color.ga)
                textView.setTextColor(ContextCompat.getColor(this.context, R.color.ga))
            }
            // valueOf gives one color for every view state.
            ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color))
            return row
        }
    }

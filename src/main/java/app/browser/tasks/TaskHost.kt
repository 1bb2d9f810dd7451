package app.browser.tasks

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.browser.events.BrowserEvent
import app.browser.menu.MenuHolder
import app.util.ListWrapper
import io.reactivex.functions.Function

class TaskHost(val activity: Activity) {
    var recycler: RecyclerView? = null
    var firstVisible: Int = 0
    lateinit var urlHandler: UrlActionListener
    private lateinit var menuHolder: MenuHolder

    fun loadUrl(url: String, isFirstVisible: Boolean) {
    }

    interface UrlActionListener {
        fun onUrlAction(event: BrowserEvent.UrlAction)
    }

    /** Maps an emitted list through [ListWrapper.wrap]. */
    object ListMapper : Function<List<Any?>, Any> {
        override fun apply(list: List<Any?>): Any {
            return ListWrapper.wrap(list)
        }
    }

    companion object {
        /**
         * Gives outside access to the private menuHolder, and throws
         * UninitializedPropertyAccessException if it is read before being assigned.
         */
        fun menu(host: TaskHost) = host.menuHolder
    }
}

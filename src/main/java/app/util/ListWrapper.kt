package app.util

import app.browser.events.BrowserEvent

/** Turns the bookmark rows into the drawer's adapter items. */
object ListWrapper {
    class Item(val action: BrowserEvent)

    /**
     * Each element must be a BrowserEvent; anything else, or null, throws ClassCastException.
     */
    @JvmStatic
    fun wrap(list: List<Any?>): Any = list.map { Item(it as BrowserEvent) }.toMutableList()
}

package app.browser.browser.model

/** The page the menu was opened on, as its bookmark control names it. */
data class MenuItem(val title: String)

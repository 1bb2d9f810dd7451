package app.browser.menu

import app.browser.core.view.MenuItem2

/** The tab that the page tools act on. */
class MenuHolder(var state: MenuItem2?)

package app.browser.menu

import app.browser.core.view.WebViewController

/** The tab that the page tools act on. */
class MenuHolder(var state: WebViewController?)

package web.browser.network

import web.browser.network.browser.activity.BrowserActivity

/** The browser. */
class MainActivity : BrowserActivity() {
    /**
     * Decides whether BrowserActivity records finished pages as visits.
     */
    override val isIncognito = false
}

/** The private browser: its pages are not recorded. */
class IncognitoActivity : BrowserActivity() {
    override val isIncognito = true
}

package app.browser.core.bitmap

import android.app.Application
import app.logging.Logger2

/**
 * The favicon cache that page icons are fetched through.
 */
class Dialog(val application: Application, val logger: Logger2)

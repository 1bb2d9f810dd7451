package app.di

import android.app.Application
import app.browser.core.bitmap.Dialog
import app.browser.core.store.tabs.TabStore
import io.reactivex.Scheduler

/**
 * The saved-pages (bookmarks) page generator.
 */
class ConsentFlow(
    val application: Application,
    val tabStore: TabStore,
    val faviconCache: Dialog,
    val databaseScheduler: Scheduler,
    val ioScheduler: Scheduler,
    val settings: Settings
)

/**
 * The look of the saved-pages page.
 */
class Settings

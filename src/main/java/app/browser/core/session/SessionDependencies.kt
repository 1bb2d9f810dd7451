package app.browser.core.session

import android.app.Application
import app.browser.core.init.BlankPageInitializer
import app.browser.core.init.DownloadPageInitializer
import app.browser.core.init.RecentInitializerChooser
import app.browser.core.init.SavedPageInitializer
import app.browser.core.init.StartInitializerChooser
import app.browser.core.init.WelcomePageInitializer
import app.data.storage.settings.AppConfig
import app.logging.Logger
import app.network.factory.NetworkModule
import io.reactivex.Scheduler

/**
 * What a browser session takes from the component.
 */
class SessionDependencies(
    val application: Application,
    val suggestions: NetworkModule,
    val databaseScheduler: Scheduler,
    val ioScheduler: Scheduler,
    val networkScheduler: Scheduler,
    val startInitializer: StartInitializerChooser,
    val recentInitializer: RecentInitializerChooser,
    val savedInitializer: SavedPageInitializer,
    val blankInitializer: BlankPageInitializer,
    val downloadInitializer: DownloadPageInitializer,
    val welcomeInitializer: WelcomePageInitializer,
    val logger: Logger,
    val preferences: AppConfig
)

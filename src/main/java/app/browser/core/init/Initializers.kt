/*
 * Six initializer types each hold one page generator with an io scheduler and a network scheduler.
 * Two chooser types each hold the settings with a pair of initializers. Every factory resolves its
 * providers on each get and passes the results by position. The saved-page initializer is shared
 * by both choosers only if its provider returns the same instance each time.
 */
package app.browser.core.init

import app.browser.core.page.blank.BlankPageGenerator
import app.browser.core.page.recent.RecentPageGenerator
import app.browser.core.page.start.StartPageGenerator
import app.browser.core.page.welcome.WelcomePageGenerator
import app.data.storage.settings.AppConfig
import app.di.ConsentFlow
import app.html.loader.PageLoader
import io.reactivex.Scheduler
import javax.inject.Provider

// Each initializer opens its page in a tab, building it on the io scheduler.

class StartPageInitializer(val generator: StartPageGenerator, val ioScheduler: Scheduler, val networkScheduler: Scheduler)

/**
 * io comes before network in every initializer constructor. Both are Scheduler, so swapping them
 * still compiles but hands each one the other's role.
 */
class StartPageInitializerFactory(
    private val generator: Provider<StartPageGenerator>, private val io: Provider<Scheduler>, private val network: Provider<Scheduler>
) : Provider<StartPageInitializer> {
    override fun get() = StartPageInitializer(generator.get(), io.get(), network.get())
}

/**
 * The generator held for saved pages is a ConsentFlow rather than one of the page generator types.
 */
class SavedPageInitializer(val generator: ConsentFlow, val ioScheduler: Scheduler, val networkScheduler: Scheduler)

class SavedPageInitializerFactory(
    private val generator: Provider<ConsentFlow>, private val io: Provider<Scheduler>, private val network: Provider<Scheduler>
) : Provider<SavedPageInitializer> {
    override fun get() = SavedPageInitializer(generator.get(), io.get(), network.get())
}

/**
 * Its generator is the recent-page generator, whose seven fields mirror those of the start and
 * welcome generators.
 */
class RecentPageInitializer(val generator: RecentPageGenerator, val ioScheduler: Scheduler, val networkScheduler: Scheduler)

class RecentPageInitializerFactory(
    private val generator: Provider<RecentPageGenerator>, private val io: Provider<Scheduler>, private val network: Provider<Scheduler>
) : Provider<RecentPageInitializer> {
    override fun get() = RecentPageInitializer(generator.get(), io.get(), network.get())
}

class BlankPageInitializer(val generator: BlankPageGenerator, val ioScheduler: Scheduler, val networkScheduler: Scheduler)

class BlankPageInitializerFactory(
    private val generator: Provider<BlankPageGenerator>, private val io: Provider<Scheduler>, private val network: Provider<Scheduler>
) : Provider<BlankPageInitializer> {
    override fun get() = BlankPageInitializer(generator.get(), io.get(), network.get())
}

/**
 * Holds the PageLoader that DownloadPageGeneratorFactory builds from the settings, the download
 * store and the template fetcher.
 */
class DownloadPageInitializer(val generator: PageLoader, val ioScheduler: Scheduler, val networkScheduler: Scheduler)

class DownloadPageInitializerFactory(
    private val generator: Provider<PageLoader>, private val io: Provider<Scheduler>, private val network: Provider<Scheduler>
) : Provider<DownloadPageInitializer> {
    override fun get() = DownloadPageInitializer(generator.get(), io.get(), network.get())
}

class WelcomePageInitializer(val generator: WelcomePageGenerator, val ioScheduler: Scheduler, val networkScheduler: Scheduler)

class WelcomePageInitializerFactory(
    private val generator: Provider<WelcomePageGenerator>, private val io: Provider<Scheduler>, private val network: Provider<Scheduler>
) : Provider<WelcomePageInitializer> {
    override fun get() = WelcomePageInitializer(generator.get(), io.get(), network.get())
}

/**
 * Picks the start page or the saved pages as the first page, by the user's settings.
 */
class StartInitializerChooser(val preferences: AppConfig, val start: StartPageInitializer, val saved: SavedPageInitializer)

/**
 * Pairs the start-page and saved-page initializers with the settings; the factory calls each
 * provider once per get.
 */
class StartInitializerChooserFactory(
    private val preferences: Provider<AppConfig>, private val start: Provider<StartPageInitializer>, private val saved: Provider<SavedPageInitializer>
) : Provider<StartInitializerChooser> {
    override fun get() = StartInitializerChooser(preferences.get(), start.get(), saved.get())
}

/**
 * Same shape as the start chooser, with the recent-page initializer in place of the start one.
 */
class RecentInitializerChooser(val preferences: AppConfig, val recent: RecentPageInitializer, val saved: SavedPageInitializer)

class RecentInitializerChooserFactory(
    private val preferences: Provider<AppConfig>, private val recent: Provider<RecentPageInitializer>, private val saved: Provider<SavedPageInitializer>
) : Provider<RecentInitializerChooser> {
    override fun get() = RecentInitializerChooser(preferences.get(), recent.get(), saved.get())
}

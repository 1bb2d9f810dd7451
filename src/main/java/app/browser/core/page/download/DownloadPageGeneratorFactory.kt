/*
 * Builds a new PageLoader on each get from the application, the settings, a WindowStore and the
 * template Fetcher.
 */
package app.browser.core.page.download

import android.app.Application
import app.browser.core.store.windows.WindowStore
import app.data.storage.app.Fetcher
import app.data.storage.settings.AppConfig
import app.html.loader.PageLoader
import javax.inject.Provider

class DownloadPageGeneratorFactory(
    private val application: Provider<Application>,
    private val preferences: Provider<AppConfig>,
    private val downloads: Provider<WindowStore>,
    private val pageReader: Provider<Fetcher>
) : Provider<PageLoader> {
    /**
     * The Fetcher reads the list.html template resource, and PageLoader receives it alongside the
     * WindowStore.
     */
    override fun get() = PageLoader(application.get(), preferences.get(), downloads.get(), pageReader.get())
}

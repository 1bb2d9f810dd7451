/*
 * Chooses a PageSource from the origin stored in settings, and builds a new instance on every
 * createSource call.
 */
package app.checksum

import io.reactivex.Single
import android.app.Application
import android.content.res.AssetManager
import app.logging.Logger
import app.data.storage.settings.AppConfig
import okhttp3.OkHttpClient
import prefs.core.core.core.PreferenceStore

/**
 * Picks the concrete source based on the current configuration.
 */
class PageSourceFactory(
    private val settings: AppConfig,
    private val assets: AssetManager,
    private val logger: Logger,
    private val clientProvider: Single<OkHttpClient>,
    private val application: Application
) : SourceProvider {
    /**
     * The when is used as a value over a sealed class, so adding a PageOrigin subtype stops
     * compilation until it gets a branch here.
     */
    override fun createSource(): PageSource = when (val origin = PreferenceStore.selectedOrigin(settings)) {
        is PageOrigin.UrlOrigin -> HttpDataSource(origin.url, clientProvider, logger, settings, application)
        is PageOrigin.FileOrigin -> Md5FileSource(logger, origin.file)
        // AssetOrigin is an object, so it is matched by equality instead of with is.
        PageOrigin.AssetOrigin -> AssetsLoader(assets, logger)
    }
}

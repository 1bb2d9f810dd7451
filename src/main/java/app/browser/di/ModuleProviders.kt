package app.browser.di

import android.app.Application
import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.ConnectivityManager
import androidx.preference.PreferenceManager
import app.browser.core.page.recent.RecentPageStyle
import app.browser.core.page.start.StartPageStyle
import app.browser.core.page.welcome.WelcomePageStyle
import app.data.storage.app.Fetcher
import app.di.Settings
import app.internal.core.config.BuildInfo
import app.internal.core.config.BuildType
import app.logging.AndroidLogger
import app.logging.Logger
import app.logging.NullLogger
import app.search.suggest.CacheSettings
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import net.i2p.android.ui.I2PAndroidHelper
import okhttp3.CacheControl
import okhttp3.OkHttpClient

// The bindings that BrowserComponent takes from its NetworkConstants module, one provider each.

class SharedPrefsFactory(val module: NetworkConstants, val application: Provider<Application>) : Provider<SharedPreferences> {
    override fun get(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application.get())
}

class LocalPrefsFactory(val module: NetworkConstants, val application: Provider<Application>) : Provider<SharedPreferences> {
    override fun get(): SharedPreferences = application.get().getSharedPreferences("local", Context.MODE_PRIVATE)
}

class RulePrefsFactory(val module: NetworkConstants, val application: Provider<Application>) : Provider<SharedPreferences> {
    override fun get(): SharedPreferences = application.get().getSharedPreferences("rules", Context.MODE_PRIVATE)
}

class ContextFactory(val module: NetworkConstants, val application: Provider<Application>) : Provider<Context> {
    override fun get(): Context = application.get()
}

class ResourcesFactory(val module: NetworkConstants, val application: Provider<Application>) : Provider<Resources> {
    override fun get(): Resources = application.get().resources
}

class AssetManagerFactory(val module: NetworkConstants, val application: Provider<Application>) : Provider<AssetManager> {
    override fun get(): AssetManager = application.get().assets
}

class DownloadManagerFactory(val module: NetworkConstants, val application: Provider<Application>) : Provider<DownloadManager> {
    override fun get() = application.get().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
}

class ClipboardManagerFactory(val module: NetworkConstants, val application: Provider<Application>) : Provider<ClipboardManager> {
    override fun get() = application.get().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
}

class ConnectivityManagerFactory(val module: NetworkConstants, val application: Provider<Application>) : Provider<ConnectivityManager> {
    override fun get() = application.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}

class PrivacySourceFactory(val module: NetworkConstants, val application: Provider<Application>) : Provider<I2PAndroidHelper> {
    override fun get() = I2PAndroidHelper(application.get())
}

class MainHttpClientFactory(val module: NetworkConstants, val application: Provider<Application>) : Provider<Single<OkHttpClient>> {
    override fun get(): Single<OkHttpClient> = Single.fromCallable(ShortCacheClientProvider(application.get())).cache()
}

class ExtraHttpClientFactory(val module: NetworkConstants, val application: Provider<Application>) : Provider<Single<OkHttpClient>> {
    override fun get(): Single<OkHttpClient> = Single.fromCallable(LongCacheClientProvider(application.get())).cache()
}

class CacheControlFactory(val module: NetworkConstants) : Provider<CacheControl> {
    override fun get(): CacheControl = CacheControl.Builder().maxStale(1, TimeUnit.DAYS).build()
}

class RequestCreatorFactory(val module: NetworkConstants, val cacheControl: Provider<CacheControl>) : Provider<CacheSettings> {
    override fun get(): CacheSettings = CacheControlRequestFactory(cacheControl.get())
}

class LoggerFactory(val module: NetworkConstants, val buildInfo: Provider<BuildInfo>) : Provider<Logger> {
    override fun get(): Logger = if (buildInfo.get().buildType == BuildType.DEBUG) AndroidLogger() else NullLogger()
}

class IoSchedulerFactory(val module: NetworkConstants) : Provider<Scheduler> {
    override fun get(): Scheduler = Schedulers.io()
}

class DatabaseSchedulerFactory(val module: NetworkConstants) : Provider<Scheduler> {
    override fun get(): Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())
}

class NetworkSchedulerFactory(val module: NetworkConstants) : Provider<Scheduler> {
    override fun get(): Scheduler = Schedulers.from(Executors.newFixedThreadPool(4))
}

class MainSchedulerFactory(val module: NetworkConstants) : Provider<Scheduler> {
    override fun get(): Scheduler = AndroidSchedulers.mainThread()
}

class PageReaderFactory(val module: NetworkConstants) : Provider<Fetcher> {
    override fun get() = Fetcher()
}

class StartPageStyleFactory(val module: NetworkConstants) : Provider<StartPageStyle> {
    override fun get() = StartPageStyle()
}

class SavedPageStyleFactory(val module: NetworkConstants) : Provider<Settings> {
    override fun get() = Settings()
}

class RecentPageStyleFactory(val module: NetworkConstants) : Provider<RecentPageStyle> {
    override fun get() = RecentPageStyle()
}

class WelcomePageStyleFactory(val module: NetworkConstants) : Provider<WelcomePageStyle> {
    override fun get() = WelcomePageStyle()
}

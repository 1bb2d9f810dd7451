package app.network.factory;

import io.reactivex.Single;

import android.app.Application;

import app.logging.Logger;
import app.search.suggest.CacheSettings;
import app.data.storage.settings.AppConfig;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Factory that builds a new NetworkModule from five injected providers each time get() is called.
 * It implements the raw Provider type, so callers receive Object and must cast.
 */
public final class NetworkComponentProvider implements Provider{
    public final Provider<AppConfig> configProvider;
    /**
     * This provider yields a Single wrapper around the OkHttpClient, not the client
     * itself; that wrapper is handed to NetworkModule unchanged.
     */
    public final Provider<Single<OkHttpClient>> okHttpClientProvider;
    public final Provider<CacheSettings> cacheSettingsProvider;
    public final Provider<Application> applicationProvider;
    public final Provider<Logger> loggerProvider;

    public NetworkComponentProvider(
            Provider<AppConfig> configProvider,
            Provider<Single<OkHttpClient>> okHttpClientProvider,
            Provider<CacheSettings> cacheSettingsProvider,
            Provider<Application> applicationProvider,
            Provider<Logger> loggerProvider
    ){
        this.configProvider = configProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.cacheSettingsProvider = cacheSettingsProvider;
        this.applicationProvider = applicationProvider;
        this.loggerProvider = loggerProvider;

    }

    @Override
    public Object get() {
        // Each provider is queried once per get(), in constructor order, before the module is
        // built.
        final AppConfig appConfig = configProvider.get();
        final Single<OkHttpClient> okHttpClient = okHttpClientProvider.get();
        final CacheSettings cacheSettings = cacheSettingsProvider.get();
        final Application application = applicationProvider.get();
        final Logger logger = loggerProvider.get();
        return new NetworkModule(appConfig,okHttpClient,cacheSettings,application,logger);
    }
}

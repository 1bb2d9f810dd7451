package app.network.factory;

import Ol74bli5gTSpzdM7p.emm2aZGSgzq1fAQp7T.pnQ7YsjZnhE5YLxcK85ib;

import android.app.Application;

import app.logging.Logger2;
import app.search.suggest.CacheSettings;
import app.data.storage.settings.AppConfig;

import okhttp3.OkHttpClient;

import V54Jdboh9CCtv8QA.Ig6xffI3Uxvb5u.otnyTnERuuasg;

/**
 * Factory that builds a new NetworkModule from five injected providers each time get() is called.
 * It implements the raw otnyTnERuuasg type, so callers receive Object and must cast.
 */
public final class NetworkComponentProvider implements otnyTnERuuasg{
    public final otnyTnERuuasg<AppConfig> configProvider;
    /**
     * This provider yields a pnQ7YsjZnhE5YLxcK85ib wrapper around the OkHttpClient, not the client
     * itself; that wrapper is handed to NetworkModule unchanged.
     */
    public final otnyTnERuuasg<pnQ7YsjZnhE5YLxcK85ib<OkHttpClient>> okHttpClientProvider;
    public final otnyTnERuuasg<CacheSettings> cacheSettingsProvider;
    public final otnyTnERuuasg<Application> applicationProvider;
    public final otnyTnERuuasg<Logger2> serviceLocatorProvider;

    public NetworkComponentProvider(
            otnyTnERuuasg<AppConfig> configProvider,
            otnyTnERuuasg<pnQ7YsjZnhE5YLxcK85ib<OkHttpClient>> okHttpClientProvider,
            otnyTnERuuasg<CacheSettings> cacheSettingsProvider,
            otnyTnERuuasg<Application> applicationProvider,
            otnyTnERuuasg<Logger2> serviceLocatorProvider
    ){
        this.configProvider = configProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.cacheSettingsProvider = cacheSettingsProvider;
        this.applicationProvider = applicationProvider;
        this.serviceLocatorProvider = serviceLocatorProvider;

    }

    @Override
    public Object get() {
        // Each provider is queried once per get(), in constructor order, before the module is
        // built.
        final AppConfig appConfig = configProvider.get();
        final pnQ7YsjZnhE5YLxcK85ib<OkHttpClient> okHttpClient = okHttpClientProvider.get();
        final CacheSettings cacheSettings = cacheSettingsProvider.get();
        final Application application = applicationProvider.get();
        final Logger2 logger2 = serviceLocatorProvider.get();
        return new NetworkModule(appConfig,okHttpClient,cacheSettings,application,logger2);
    }
}

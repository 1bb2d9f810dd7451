package app.checksum;

import android.app.Application;
import android.content.res.AssetManager;

import app.logging.Logger;
import app.data.storage.settings.AppConfig;

import javax.inject.Provider;

import io.reactivex.Single;

import okhttp3.OkHttpClient;

/**
 * Builds a PageSourceFactory, resolving all five providers on each get() call.
 */
public final class ResourceFactory implements Provider
{
    public final Provider<AppConfig> configProvider;
    public final Provider<AssetManager> assetsProvider;
    public final Provider<Logger> loggerProvider;
    /**
     * The provider yields a Single wrapper, so asking for it does not by itself require an
     * OkHttpClient to exist yet.
     */
    public final Provider<Single<OkHttpClient>> clientProvider;
    public final Provider<Application> applicationProvider;

    public ResourceFactory(Provider<AppConfig> configProvider,
                           Provider<AssetManager> assetsProvider,
                           Provider<Logger> loggerProvider,
                           Provider<Single<OkHttpClient>> clientProvider,
                           Provider<Application> applicationProvider)
    {
        this.configProvider = configProvider;
        this.assetsProvider = assetsProvider;
        this.loggerProvider = loggerProvider;
        this.clientProvider = clientProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get()
    {
        AppConfig appConfig = configProvider.get();
        AssetManager assets = assetsProvider.get();
        Logger logger = loggerProvider.get();
        // Only the Single is passed on; whether the client is ever created is left to
        // PageSourceFactory.
        Single<OkHttpClient> client = clientProvider.get();
        Application application = applicationProvider.get();
        // Argument order must match the PageSourceFactory constructor: config, assets, logger,
        // client, application.
        return new PageSourceFactory(appConfig, assets, logger, client, application);
    }
}

/*
 * Creates a new Session from the current AppConfig and Application each time get() is called,
 * reading both providers afresh per call; the result comes back as Object since the raw Provider
 * type is implemented, so callers cast it.
 */
package session;

import android.app.Application;

import app.data.storage.settings.AppConfig;

import javax.inject.Provider;

public final class SessionFactory implements Provider
{
    public final Provider<AppConfig> configProvider;
    public final Provider<Application> applicationProvider;

    public SessionFactory(Provider<AppConfig> configProvider, Provider<Application> applicationProvider)
    {
        this.configProvider = configProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get()
    {
        AppConfig appConfig = configProvider.get();
        Application application = applicationProvider.get();
        return new Session(appConfig, application);
    }
}

package module;

import android.app.Application;

import app.cache.store.CacheStore;
import app.cache.store.HostSettings;
import app.logging.Logger;
import app.checksum.SourceProvider;

import javax.inject.Provider;

import io.reactivex.Scheduler;

/**
 * Builds a Module from seven providers, resolving each once per get() call; nothing is cached
 * here.
 */
public final class ModuleFactory implements Provider
{
    public final Provider<Logger> stateProvider;
    public final Provider<SourceProvider> settingsProvider;
    public final Provider<CacheStore> storeProvider;
    public final Provider<HostSettings> pollerProvider;
    public final Provider<Application> applicationProvider;
    /**
     * Both session fields share the Scheduler type, so only their order tells them apart.
     */
    public final Provider<Scheduler> firstSessionProvider;
    public final Provider<Scheduler> secondSessionProvider;

    public ModuleFactory(Provider<Logger> stateProvider,
                         Provider<SourceProvider> settingsProvider,
                         Provider<CacheStore> storeProvider,
                         Provider<HostSettings> pollerProvider,
                         Provider<Application> applicationProvider,
                         Provider<Scheduler> firstSessionProvider,
                         Provider<Scheduler> secondSessionProvider)
    {
        this.stateProvider = stateProvider;
        // Assignment order differs from parameter order, but every field is still set once from
        // its matching parameter.
        this.storeProvider = storeProvider;
        this.pollerProvider = pollerProvider;
        this.settingsProvider = settingsProvider;
        this.applicationProvider = applicationProvider;
        this.firstSessionProvider = firstSessionProvider;
        this.secondSessionProvider = secondSessionProvider;
    }

    @Override
    public Object get()
    {
        Logger stable = stateProvider.get();
        SourceProvider sourceProvider = settingsProvider.get();
        CacheStore cacheStore = storeProvider.get();
        HostSettings poller = pollerProvider.get();
        Application application = applicationProvider.get();
        // The first session provider feeds the sixth Module argument and the second feeds the
        // seventh; swapping them compiles silently.
        Scheduler sessionSource = firstSessionProvider.get();
        Scheduler iSession = secondSessionProvider.get();
        // Module receives the providers' results, not the providers, so later changes to those
        // providers do not reach this instance.
        return new Module(stable, sourceProvider, cacheStore, poller, application, sessionSource, iSession);
    }
}

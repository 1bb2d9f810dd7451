/*
 * Builds a Module from seven injected providers: get() pulls one value from each provider and
 * passes them positionally to the Module constructor, so every call constructs a new Module. The
 * class implements the raw Provider type, so get() returns Object and callers must cast the
 * result. No state is kept beyond the final provider references set once in the constructor.
 */
package module;

import android.app.Application;

import app.cache.store.CacheStore;
import app.cache.store.HostSettings;
import app.logging.Logger;
import app.checksum.SourceProvider;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class ModuleFactory implements Provider
{
    public final Provider<Logger> loggerProvider;
    public final Provider<SourceProvider> ruleLoaderProvider;
    public final Provider<CacheStore> storeProvider;
    public final Provider<HostSettings> hostSettingsProvider;
    public final Provider<Application> applicationProvider;
    /**
     * Both scheduler fields share the Scheduler type, so only their order tells them apart.
     */
    public final Provider<Scheduler> databaseSchedulerProvider;
    public final Provider<Scheduler> networkSchedulerProvider;

    public ModuleFactory(Provider<Logger> loggerProvider,
                         Provider<SourceProvider> ruleLoaderProvider,
                         Provider<CacheStore> storeProvider,
                         Provider<HostSettings> hostSettingsProvider,
                         Provider<Application> applicationProvider,
                         Provider<Scheduler> databaseSchedulerProvider,
                         Provider<Scheduler> networkSchedulerProvider)
    {
        // Assignment order here differs from parameter order but has no effect, since each field
        // is set by name.
        this.loggerProvider = loggerProvider;
        this.storeProvider = storeProvider;
        this.hostSettingsProvider = hostSettingsProvider;
        this.ruleLoaderProvider = ruleLoaderProvider;
        this.applicationProvider = applicationProvider;
        this.databaseSchedulerProvider = databaseSchedulerProvider;
        this.networkSchedulerProvider = networkSchedulerProvider;
    }

    /**
     * All providers are queried before Module is constructed, so a provider that throws stops any
     * Module from being built.
     */
    @Override
    public Object get()
    {
        Logger logger = loggerProvider.get();
        SourceProvider sourceProvider = ruleLoaderProvider.get();
        CacheStore cacheStore = storeProvider.get();
        HostSettings hostSettings = hostSettingsProvider.get();
        Application application = applicationProvider.get();
        // The database scheduler provider feeds the sixth Module argument and the network one the
        // seventh; swapping them compiles silently.
        Scheduler databaseScheduler = databaseSchedulerProvider.get();
        Scheduler networkScheduler = networkSchedulerProvider.get();
        return new Module(logger, sourceProvider, cacheStore, hostSettings, application, databaseScheduler, networkScheduler);
    }
}

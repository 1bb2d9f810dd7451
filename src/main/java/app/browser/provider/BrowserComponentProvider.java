package app.browser.provider;

import io.reactivex.Scheduler;

import android.content.ClipboardManager;

import app.data.storage.settings.AppConfig;
import app.browser.core.store.preferences.PreferenceStore;
import app.browser.core.store.tabs.TabStore;
import app.browser.core.store.windows.WindowStore;

import web.browser.network.download.DownloadHandler;

import javax.inject.Provider;

/**
 * Factory that builds a new ActionDispatcher from eight injected providers on every get(). It
 * implements the raw Provider type, so the result is typed as Object.
 */
public final class BrowserComponentProvider implements Provider {
    public final Provider<TabStore> tabStoreProvider;
    public final Provider<WindowStore> windowStoreProvider;
    public final Provider<PreferenceStore> preferenceStoreProvider;
    public final Provider<AppConfig> appConfigProvider;
    public final Provider<DownloadHandler> downloadHandlerProvider;
    public final Provider<ClipboardManager> clipboardManagerProvider;
    /**
     * Two providers share the type Scheduler. Only their position in the constructor
     * tells them apart, so swapping the arguments at a call site still compiles but passes each
     * runner into the other's slot.
     */
    public final Provider <Scheduler>taskRunnerProvider;
    public final Provider <Scheduler>backgroundTaskRunnerProvider;

    public BrowserComponentProvider(
            Provider<TabStore> tabStoreProvider,
            Provider<WindowStore> windowStoreProvider,
            Provider<PreferenceStore> preferenceStoreProvider,
            Provider<AppConfig> appConfigProvider,
            Provider<DownloadHandler> downloadHandlerProvider,
            Provider<ClipboardManager> clipboardManagerProvider,
            Provider<Scheduler> taskRunnerProvider,
            Provider<Scheduler> backgroundTaskRunnerProvider
    ){
        this.tabStoreProvider = tabStoreProvider;
        this.windowStoreProvider = windowStoreProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.appConfigProvider = appConfigProvider;
        this.downloadHandlerProvider = downloadHandlerProvider;
        this.clipboardManagerProvider = clipboardManagerProvider;
        this.taskRunnerProvider = taskRunnerProvider;
        this.backgroundTaskRunnerProvider = backgroundTaskRunnerProvider;
    }

    @Override
    public Object get() {
        // All eight dependencies are fetched once per get() call in declaration order. The
        // ActionDispatcher argument order must match its constructor, especially for the two
        // runner values.
        final TabStore tabStore = tabStoreProvider.get();
        final WindowStore windowStore = windowStoreProvider.get();
        final PreferenceStore preferenceStore = preferenceStoreProvider.get();
        final AppConfig appConfig = appConfigProvider.get();
        final DownloadHandler downloadHandler = downloadHandlerProvider.get();
        final ClipboardManager clipboardManager = clipboardManagerProvider.get();
        final Scheduler taskRunner = taskRunnerProvider.get();
        final Scheduler backgroundTaskRunner = backgroundTaskRunnerProvider.get();

        return new ActionDispatcher(
                tabStore,windowStore,preferenceStore,appConfig,downloadHandler,clipboardManager,taskRunner,backgroundTaskRunner
        );
    }
}

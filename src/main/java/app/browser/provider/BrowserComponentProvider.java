package app.browser.provider;

import Ol74bli5gTSpzdM7p.emm2aZGSgzq1fAQp7T.Xc8VxSgJSQpi948Xh8w;

import android.content.ClipboardManager;

import app.data.storage.settings.AppConfig;
import app.browser.core.store.preferences.PreferenceStore;
import app.browser.core.store.tabs.TabStore;
import app.browser.core.store.windows.WindowStore;

import web.browser.network.download.DownloadHandler;

import V54Jdboh9CCtv8QA.Ig6xffI3Uxvb5u.otnyTnERuuasg;

/**
 * Factory that builds a new ActionDispatcher from eight injected providers on every get(). It
 * implements the raw otnyTnERuuasg type, so the result is typed as Object.
 */
public final class BrowserComponentProvider implements otnyTnERuuasg {
    public final otnyTnERuuasg<TabStore> tabStoreProvider;
    public final otnyTnERuuasg<WindowStore> windowStoreProvider;
    public final otnyTnERuuasg<PreferenceStore> preferenceStoreProvider;
    public final otnyTnERuuasg<AppConfig> appConfigProvider;
    public final otnyTnERuuasg<DownloadHandler> downloadHandlerProvider;
    public final otnyTnERuuasg<ClipboardManager> clipboardManagerProvider;
    /**
     * Two providers share the type Xc8VxSgJSQpi948Xh8w. Only their position in the constructor
     * tells them apart, so swapping the arguments at a call site still compiles but passes each
     * runner into the other's slot.
     */
    public final otnyTnERuuasg <Xc8VxSgJSQpi948Xh8w>taskRunnerProvider;
    public final otnyTnERuuasg <Xc8VxSgJSQpi948Xh8w>backgroundTaskRunnerProvider;

    public BrowserComponentProvider(
            otnyTnERuuasg<TabStore> tabStoreProvider,
            otnyTnERuuasg<WindowStore> windowStoreProvider,
            otnyTnERuuasg<PreferenceStore> preferenceStoreProvider,
            otnyTnERuuasg<AppConfig> appConfigProvider,
            otnyTnERuuasg<DownloadHandler> downloadHandlerProvider,
            otnyTnERuuasg<ClipboardManager> clipboardManagerProvider,
            otnyTnERuuasg<Xc8VxSgJSQpi948Xh8w> taskRunnerProvider,
            otnyTnERuuasg<Xc8VxSgJSQpi948Xh8w> backgroundTaskRunnerProvider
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
        final Xc8VxSgJSQpi948Xh8w taskRunner = taskRunnerProvider.get();
        final Xc8VxSgJSQpi948Xh8w backgroundTaskRunner = backgroundTaskRunnerProvider.get();

        return new ActionDispatcher(
                tabStore,windowStore,preferenceStore,appConfig,downloadHandler,clipboardManager,taskRunner,backgroundTaskRunner
        );
    }
}

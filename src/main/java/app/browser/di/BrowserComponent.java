/*
 * Assembles the browser's object graph: a Builder collects the Application and BuildInfo, checks
 * that both are set, and passes them with a new NetworkConstants to the constructor. The
 * constructor creates one Provider per dependency in a fixed order, and each factory receives
 * providers that were assigned earlier in that sequence. Most providers are wrapped in
 * DoubleCheck, so the first get() creates an instance that later calls on the same component
 * reuse. createDependencies and injectMembers call get() to pull instances out, and each factory
 * draws in turn on the upstream providers it was handed. Every provider is a public field, shared
 * by whatever holds the component.
 */
package app.browser.di;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import java.util.Objects;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;

import web.browser.network.BrowserApp;
import web.browser.network.download.DownloadHandler;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import javax.inject.Provider;

import app.browser.provider.ActionDispatcher;
import app.browser.provider.BrowserComponentProvider;
import app.internal.core.config.BuildInfo;
import app.internal.core.config.ContextHolder;
import app.browser.core.config.ContextHolderFactory;
import app.browser.core.bitmap.ImageCache;
import app.browser.core.connection.ImageCacheFactory;
import app.browser.core.database.allowlist.AllowListRepository;
import app.browser.core.database.allowlist.AllowListRepositoryFactory;
import app.browser.core.store.windows.WindowStore;
import app.browser.core.database.downloads.DownloadsRepositoryFactory;
import app.browser.core.store.preferences.PreferenceStore;
import app.browser.core.database.recent.RecentRepositoryFactory;
import app.cache.store.CacheStore;
import app.browser.core.database.rules.RuleRepositoryFactory;
import app.cache.store.HostSettings;
import app.browser.core.database.rules.RuleSettingsFactory;
import app.browser.core.store.tabs.TabStore;
import app.browser.core.database.saved.SavedRepositoryFactory;
import app.browser.core.download.DownloadHandlerFactory;
import module.Module;
import module.ModuleFactory;
import module.EmptyPayload;
import module.EmptyFactory;
import app.browser.core.filter.allowlist.AllowListModel;
import app.browser.core.filter.allowlist.AllowListModelFactory;
import app.checksum.SourceProvider;
import app.checksum.ResourceFactory;
import app.browser.core.init.BlankPageInitializer;
import app.browser.core.init.BlankPageInitializerFactory;
import app.browser.core.init.DownloadPageInitializer;
import app.browser.core.init.DownloadPageInitializerFactory;
import app.browser.core.init.RecentInitializerChooser;
import app.browser.core.init.RecentInitializerChooserFactory;
import app.browser.core.init.RecentPageInitializer;
import app.browser.core.init.RecentPageInitializerFactory;
import app.browser.core.init.SavedPageInitializer;
import app.browser.core.init.SavedPageInitializerFactory;
import app.browser.core.init.StartInitializerChooser;
import app.browser.core.init.StartInitializerChooserFactory;
import app.browser.core.init.StartPageInitializer;
import app.browser.core.init.StartPageInitializerFactory;
import app.browser.core.init.WelcomePageInitializer;
import app.browser.core.init.WelcomePageInitializerFactory;
import app.browser.core.init.extra.ExtraInitializer;
import app.browser.core.init.extra.ExtraInitializerFactory;
import app.logging.Logger;
import network.NetworkMonitor;
import network.ConnectivityClientFactory;
import app.data.storage.app.Fetcher;
import app.browser.core.page.blank.BlankPageGenerator;
import app.browser.core.page.blank.BlankPageGeneratorFactory;
import app.html.loader.PageLoader;
import app.browser.core.page.download.DownloadPageGeneratorFactory;
import app.browser.core.page.recent.RecentPageGenerator;
import app.browser.core.page.recent.RecentPageGeneratorFactory;
import app.browser.core.page.recent.RecentPageStyle;
import app.di.ConsentFlow;
import app.di.ConsentFlowFactory;
import app.di.Settings;
import app.browser.core.page.start.StartPageGenerator;
import app.browser.core.page.start.StartPageGeneratorFactory;
import app.browser.core.page.start.StartPageStyle;
import app.browser.core.page.welcome.WelcomePageGenerator;
import app.browser.core.page.welcome.WelcomePageGeneratorFactory;
import app.browser.core.page.welcome.WelcomePageStyle;
import app.browser.core.preference.LocalPreferences;
import app.browser.core.preference.LocalPreferencesFactory;
import app.data.storage.settings.AppConfig;
import app.browser.core.preference.UserPreferencesFactory;
import app.browser.core.privacy.PrivacyManager;
import net.i2p.android.ui.I2PAndroidHelper;
import app.browser.core.privacy.PrivacyManagerFactory;
import app.browser.core.session.SessionDependencies;
import session.Session;
import session.SessionFactory;
import app.network.factory.NetworkComponentProvider;
import app.search.suggest.CacheSettings;
import app.browser.core.tasks.TaskRunner;
import app.browser.core.tasks.TaskRunnerFactory;

/**
 * Implementation of the {@link NetworkModule} component interface. This is the
 * root component used at runtime to construct the entire browser dependency graph.
 */
public final class BrowserComponent implements NetworkModule {
  /**
   * Passed as the first argument to the factories for shared preferences, context, HTTP clients,
   * cache control, schedulers, page styles, system services and the logger; build() supplies a
   * fresh instance for each component.
   */
  public final NetworkConstants networkConstants;

  /**
   * Held directly as well as through applicationProvider, so createDependencies can pass it on
   * without a provider call.
   */
  public final Application application;

  /**
   * Held directly so injectMembers can assign it to BrowserApp without calling buildInfoProvider.
   */
  public final BuildInfo buildInfo;

  /**
   * Wraps the exact Application given to the constructor; almost every factory below reads from
   * it.
   */
  public Provider<Application> applicationProvider;

  public Provider<SharedPreferences> sharedPreferencesProvider;

  public Provider<Context> contextProvider;

  public Provider<ContextHolder> contextHolderProvider;

  /**
   * One AppConfig per component, consumed by the session, suggestions, page generators, choosers,
   * privacy manager, action dispatcher and rule loader, so it has to be assigned early in the
   * constructor.
   */
  public Provider<AppConfig> userPreferencesProvider;

  public Provider<TabStore> savedRepositoryProvider;

  public Provider<PreferenceStore> recentRepositoryProvider;

  public Provider<Session> sessionSettingsProvider;

  /**
   * The memoized value is the Single itself; callers get the OkHttpClient when they subscribe to
   * it.
   */
  public Provider<Single<OkHttpClient>> httpClientProvider;

  public Provider<CacheControl> cacheControlProvider;

  public Provider<CacheSettings> requestCreatorProvider;

  public Provider<BuildInfo> buildInfoProvider;

  public Provider<Logger> loggerProvider;

  /**
   * Written with its full package name because the simple name NetworkModule in this file refers
   * to the component interface that this class implements.
   */
  public Provider<app.network.factory.NetworkModule> suggestionsRepositoryProvider;

  public Provider<Scheduler> ioSchedulerProvider;

  public Provider<Scheduler> databaseSchedulerProvider;

  public Provider<Scheduler> networkSchedulerProvider;

  /**
   * Not wrapped in DoubleCheck, so every get() goes back to StartPageStyleFactory with no caching
   * at this level; the same holds for the other style, resources, page reader and system-service
   * providers below.
   */
  public Provider<StartPageStyle> startPageStyleProvider;

  public Provider<Resources> resourcesProvider;

  public Provider<Fetcher> pageReaderProvider;

  public Provider<StartPageGenerator> startPageGeneratorProvider;

  public Provider<StartPageInitializer> startPageInitializerProvider;

  public Provider<ImageCache> imageCacheProvider;

  public Provider<Settings> savedPageStyleProvider;

  public Provider<ConsentFlow> savedPageGeneratorProvider;

  public Provider<SavedPageInitializer> savedPageInitializerProvider;

  public Provider<StartInitializerChooser> startInitializerChooserProvider;

  public Provider<RecentPageStyle> recentPageStyleProvider;

  public Provider<RecentPageGenerator> recentPageGeneratorProvider;

  public Provider<RecentPageInitializer> recentPageInitializerProvider;

  public Provider<RecentInitializerChooser> recentInitializerChooserProvider;

  public Provider<BlankPageGenerator> blankPageGeneratorProvider;

  public Provider<BlankPageInitializer> blankPageInitializerProvider;

  public Provider<WindowStore> downloadsRepositoryProvider;

  public Provider<PageLoader> downloadPageGeneratorProvider;

  public Provider<DownloadPageInitializer> downloadPageInitializerProvider;

  public Provider<WelcomePageStyle> welcomePageStyleProvider;

  public Provider<WelcomePageGenerator> welcomePageGeneratorProvider;

  public Provider<WelcomePageInitializer> welcomePageInitializerProvider;

  public Provider<SharedPreferences> localSharedPreferencesProvider;

  public Provider<LocalPreferences> localPreferencesProvider;

  public Provider<I2PAndroidHelper> privacySourceProvider;

  public Provider<PrivacyManager> privacyManagerProvider;

  public Provider<DownloadManager> downloadManagerProvider;

  public Provider<Scheduler> mainSchedulerProvider;

  public Provider<DownloadHandler> downloadHandlerProvider;

  public Provider<ClipboardManager> clipboardManagerProvider;

  public Provider<ActionDispatcher> actionDispatcherProvider;

  public Provider<ConnectivityManager> connectivityManagerProvider;

  public Provider<NetworkMonitor> networkMonitorProvider;

  public Provider<TaskRunner> taskRunnerProvider;

  public Provider<AllowListRepository> allowListRepositoryProvider;

  public Provider<AllowListModel> allowListModelProvider;

  public Provider<ExtraInitializer> extraInitializerProvider;

  public Provider<AssetManager> assetManagerProvider;

  /**
   * Kept separate from httpClientProvider and built by a different factory; within this component
   * only the rule loader receives it.
   */
  public Provider<Single<OkHttpClient>> extraHttpClientProvider;

  public Provider<SourceProvider> ruleLoaderProvider;

  public Provider<CacheStore> ruleRepositoryProvider;

  public Provider<SharedPreferences> ruleSharedPreferencesProvider;

  public Provider<HostSettings> ruleSettingsProvider;

  public Provider<Module> contentBlockerProvider;

  public Provider<EmptyPayload> contentMatcherProvider;

  /**
   * Only networkConstantsParam goes unchecked; a null application or buildInfo throws
   * NullPointerException part-way through, after the three final fields have already been set.
   */
  public BrowserComponent(NetworkConstants networkConstantsParam, Application applicationParam,
      BuildInfo buildInfoParam) {
    // Initialize the object graph for dependency injection
      this.networkConstants = networkConstantsParam;
      this.application = applicationParam;
      this.buildInfo = buildInfoParam;
      // Stops on a null application before any provider is built around it.
      Objects.requireNonNull(applicationParam, "instance cannot be null");
      this.applicationProvider = InstanceFactory.create(applicationParam);
      // Left unmemoized, so UserPreferencesFactory reads preferences through the factory each time
      // it needs them.
      this.sharedPreferencesProvider = new SharedPrefsFactory(networkConstantsParam, applicationProvider);
      ContextFactory contextFactory = new ContextFactory(networkConstantsParam, applicationProvider);
      this.contextProvider = contextFactory;
      // The holder is memoized, but the contextFactory beneath it is not, so the context is
      // fetched when the holder is first created.
      Provider contextHolder = DoubleCheck.provider(new ContextHolderFactory(contextFactory));
      this.contextHolderProvider = contextHolder;
      Provider userPreferencesFactory = new UserPreferencesFactory(sharedPreferencesProvider, contextHolder);
      // Scoped bindings are wrapped so that each instance is created only once.
      this.userPreferencesProvider = DoubleCheck.provider(userPreferencesFactory);
      Provider savedRepositoryFactory = new SavedRepositoryFactory(applicationProvider);
      this.savedRepositoryProvider = DoubleCheck.provider(savedRepositoryFactory);
      Provider recentRepositoryFactory = new RecentRepositoryFactory(applicationProvider);
      this.recentRepositoryProvider = DoubleCheck.provider(recentRepositoryFactory);
      // Depends on userPreferencesProvider, so it has to follow the assignment two steps above;
      // passing the field before that point would hand the factory null.
      this.sessionSettingsProvider = DoubleCheck.provider(new SessionFactory(userPreferencesProvider,
          applicationProvider));
      Provider httpClientFactory = new MainHttpClientFactory(networkConstantsParam, applicationProvider);
      this.httpClientProvider = DoubleCheck.provider(httpClientFactory);
      // The local is reassigned to its DoubleCheck wrapper before it is used, so
      // cacheControlProvider and the request creator share one CacheControl instance.
      Provider cacheControl = new CacheControlFactory(networkConstantsParam);
      cacheControl = DoubleCheck.provider(cacheControl);
      this.cacheControlProvider = cacheControl;
      Provider requestCreatorFactory = new RequestCreatorFactory(networkConstantsParam, cacheControl);
      this.requestCreatorProvider = DoubleCheck.provider(requestCreatorFactory);
      // A null buildInfo is caught only here, after about a dozen providers have already been
      // built.
      Objects.requireNonNull(buildInfoParam, "instance cannot be null");
      Provider<BuildInfo> buildInfoInstance = InstanceFactory.create(buildInfoParam);
      this.buildInfoProvider = buildInfoInstance;
      Provider logger = new LoggerFactory(networkConstantsParam, buildInfoInstance);
      logger = DoubleCheck.provider(logger);
      this.loggerProvider = logger;
      // Takes the local logger provider, so this line has to stay below the logger block; it feeds
      // the start, recent and welcome page generators.
      this.suggestionsRepositoryProvider = DoubleCheck.provider(new NetworkComponentProvider(
          userPreferencesProvider, httpClientProvider, requestCreatorProvider, applicationProvider, logger));
      Provider ioSchedulerFactory = new IoSchedulerFactory(networkConstantsParam);
      this.ioSchedulerProvider = DoubleCheck.provider(ioSchedulerFactory);
      Provider databaseSchedulerFactory = new DatabaseSchedulerFactory(networkConstantsParam);
      this.databaseSchedulerProvider = DoubleCheck.provider(databaseSchedulerFactory);
      Provider networkSchedulerFactory = new NetworkSchedulerFactory(networkConstantsParam);
      this.networkSchedulerProvider = DoubleCheck.provider(networkSchedulerFactory);
      StartPageStyleFactory startPageStyleFactory = new StartPageStyleFactory(networkConstantsParam);
      this.startPageStyleProvider = startPageStyleFactory;
      ResourcesFactory resourcesFactory = new ResourcesFactory(networkConstantsParam, applicationProvider);
      this.resourcesProvider = resourcesFactory;
      PageReaderFactory pageReaderFactory = new PageReaderFactory(networkConstantsParam);
      this.pageReaderProvider = pageReaderFactory;
      // The raw (Provider) cast strips the generic type so recentRepositoryProvider fits the
      // factory's parameter, and no type check happens at this point. The unwrapped style,
      // resources and page reader factories are the same objects later passed to the other
      // generators through their fields.
      Provider startPageGenerator = DoubleCheck.provider(new StartPageGeneratorFactory(applicationProvider,
          suggestionsRepositoryProvider, startPageStyleFactory, userPreferencesProvider, resourcesFactory,
          (Provider) recentRepositoryProvider, pageReaderFactory));
      this.startPageGeneratorProvider = startPageGenerator;
      // Each page kind follows the same pattern: a memoized generator, then a memoized initializer
      // built from that generator plus the io and network schedulers.
      this.startPageInitializerProvider = DoubleCheck.provider(new StartPageInitializerFactory(startPageGenerator,
          ioSchedulerProvider, networkSchedulerProvider));
      // The image cache needs loggerProvider, so it must stay after the logger block.
      Provider imageCache = new ImageCacheFactory(applicationProvider, loggerProvider);
      imageCache = DoubleCheck.provider(imageCache);
      this.imageCacheProvider = imageCache;
      SavedPageStyleFactory savedPageStyleFactory = new SavedPageStyleFactory(networkConstantsParam);
      this.savedPageStyleProvider = savedPageStyleFactory;
      // The saved-page generator combines the saved repository, the shared image cache, the
      // database and io schedulers, and the unmemoized saved style factory.
      Provider savedPageGenerator = DoubleCheck.provider(new ConsentFlowFactory(applicationProvider,
          (Provider) savedRepositoryProvider, imageCache, databaseSchedulerProvider, ioSchedulerProvider,
          savedPageStyleFactory));
      this.savedPageGeneratorProvider = savedPageGenerator;
      Provider savedPageInitializer = DoubleCheck.provider(new SavedPageInitializerFactory(savedPageGenerator,
          ioSchedulerProvider, networkSchedulerProvider));
      this.savedPageInitializerProvider = savedPageInitializer;
      // Receives both the start and saved initializers along with preferences; because both are
      // memoized, this chooser and savedPageInitializerProvider hold the same saved initializer.
      this.startInitializerChooserProvider = DoubleCheck.provider(new StartInitializerChooserFactory(
          userPreferencesProvider, startPageInitializerProvider, savedPageInitializer));
      RecentPageStyleFactory recentPageStyleFactory = new RecentPageStyleFactory(networkConstantsParam);
      this.recentPageStyleProvider = recentPageStyleFactory;
      Provider recentPageGenerator = DoubleCheck.provider(new RecentPageGeneratorFactory(applicationProvider,
          suggestionsRepositoryProvider, recentPageStyleFactory, userPreferencesProvider, resourcesProvider,
          (Provider) recentRepositoryProvider, pageReaderProvider));
      this.recentPageGeneratorProvider = recentPageGenerator;
      Provider recentPageInitializer = DoubleCheck.provider(new RecentPageInitializerFactory(
          recentPageGenerator, ioSchedulerProvider, networkSchedulerProvider));
      this.recentPageInitializerProvider = recentPageInitializer;
      // Reuses savedPageInitializerProvider, so both choosers and createDependencies all see one
      // saved-page initializer.
      this.recentInitializerChooserProvider = DoubleCheck.provider(new RecentInitializerChooserFactory(
          userPreferencesProvider, recentPageInitializer, savedPageInitializerProvider));
      Provider blankPageGenerator = DoubleCheck.provider(new BlankPageGeneratorFactory(pageReaderProvider,
          applicationProvider, (Provider) recentRepositoryProvider, resourcesProvider));
      this.blankPageGeneratorProvider = blankPageGenerator;
      this.blankPageInitializerProvider = DoubleCheck.provider(new BlankPageInitializerFactory(blankPageGenerator,
          ioSchedulerProvider, networkSchedulerProvider));
      // Memoized so that the download page generator, the DownloadHandler and the action
      // dispatcher all share one WindowStore.
      Provider downloadsRepository = new DownloadsRepositoryFactory(applicationProvider);
      downloadsRepository = DoubleCheck.provider(downloadsRepository);
      this.downloadsRepositoryProvider = downloadsRepository;
      Provider downloadPageGenerator = DoubleCheck.provider(new DownloadPageGeneratorFactory(
          applicationProvider, userPreferencesProvider, downloadsRepository, pageReaderProvider));
      this.downloadPageGeneratorProvider = downloadPageGenerator;
      this.downloadPageInitializerProvider = DoubleCheck.provider(new DownloadPageInitializerFactory(
          downloadPageGenerator, ioSchedulerProvider, networkSchedulerProvider));
      WelcomePageStyleFactory welcomePageStyleFactory = new WelcomePageStyleFactory(networkConstantsParam);
      this.welcomePageStyleProvider = welcomePageStyleFactory;
      Provider welcomePageGenerator = DoubleCheck.provider(new WelcomePageGeneratorFactory(
          applicationProvider, suggestionsRepositoryProvider, welcomePageStyleFactory, userPreferencesProvider,
          resourcesProvider, (Provider) recentRepositoryProvider, pageReaderProvider));
      this.welcomePageGeneratorProvider = welcomePageGenerator;
      this.welcomePageInitializerProvider = DoubleCheck.provider(new WelcomePageInitializerFactory(
          welcomePageGenerator, ioSchedulerProvider, networkSchedulerProvider));
      // The raw preferences factory is unmemoized, but the LocalPreferences wrapping it is
      // memoized, so it is built once per component.
      LocalPrefsFactory localPrefsFactory = new LocalPrefsFactory(networkConstantsParam, applicationProvider);
      this.localSharedPreferencesProvider = localPrefsFactory;
      Provider localPreferencesFactory = new LocalPreferencesFactory(localPrefsFactory);
      this.localPreferencesProvider = DoubleCheck.provider(localPreferencesFactory);
      Provider privacySource = new PrivacySourceFactory(networkConstantsParam, applicationProvider);
      privacySource = DoubleCheck.provider(privacySource);
      this.privacySourceProvider = privacySource;
      // Combines the shared AppConfig, LocalPreferences and the memoized I2PAndroidHelper from the
      // lines just above.
      Provider privacyManagerFactory = new PrivacyManagerFactory(userPreferencesProvider, localPreferencesProvider,
          privacySource);
      this.privacyManagerProvider = DoubleCheck.provider(privacyManagerFactory);
      // Not memoized, so each get() on this provider, including those made through
      // DownloadHandlerFactory, goes back to the factory.
      this.downloadManagerProvider = new DownloadManagerFactory(networkConstantsParam, applicationProvider);
      Provider mainScheduler = new MainSchedulerFactory(networkConstantsParam);
      mainScheduler = DoubleCheck.provider(mainScheduler);
      this.mainSchedulerProvider = mainScheduler;
      // Needs the main scheduler local created just above, plus the downloads repository, the
      // download manager, the database and network schedulers, and the logger.
      Provider downloadHandler = new DownloadHandlerFactory((Provider) downloadsRepositoryProvider,
          downloadManagerProvider, databaseSchedulerProvider, mainScheduler, networkSchedulerProvider, loggerProvider);
      downloadHandler = DoubleCheck.provider(downloadHandler);
      this.downloadHandlerProvider = downloadHandler;
      ClipboardManagerFactory clipboardManagerFactory = new ClipboardManagerFactory(networkConstantsParam,
          applicationProvider);
      this.clipboardManagerProvider = clipboardManagerFactory;
      // Gathers the saved, downloads and recent repositories, preferences, the shared download
      // handler, the clipboard and two schedulers into a single memoized dispatcher.
      this.actionDispatcherProvider = DoubleCheck.provider(new BrowserComponentProvider(
          (Provider) savedRepositoryProvider, (Provider) downloadsRepositoryProvider,
          (Provider) recentRepositoryProvider, userPreferencesProvider, downloadHandler, clipboardManagerFactory,
          databaseSchedulerProvider, networkSchedulerProvider));
      ConnectivityManagerFactory connectivityManagerFactory = new ConnectivityManagerFactory(networkConstantsParam,
          applicationProvider);
      this.connectivityManagerProvider = connectivityManagerFactory;
      this.networkMonitorProvider = DoubleCheck.provider(new ConnectivityClientFactory(connectivityManagerFactory,
          applicationProvider));
      // The holder's factory is a static object shared by every component; the DoubleCheck wrapper
      // belongs to this component, so memoization is scoped to it.
      Provider taskRunner = TaskRunnerFactory.InstanceHolder.INSTANCE;
      this.taskRunnerProvider = DoubleCheck.provider(taskRunner);
      Provider allowListRepository = new AllowListRepositoryFactory(applicationProvider);
      allowListRepository = DoubleCheck.provider(allowListRepository);
      this.allowListRepositoryProvider = allowListRepository;
      Provider allowListModelFactory = new AllowListModelFactory(allowListRepository, databaseSchedulerProvider,
          loggerProvider);
      this.allowListModelProvider = DoubleCheck.provider(allowListModelFactory);
      // Uses the same pattern as the task runner: a static factory instance wrapped per component.
      Provider extraInitializer = ExtraInitializerFactory.InstanceHolder.INSTANCE;
      this.extraInitializerProvider = DoubleCheck.provider(extraInitializer);
      this.assetManagerProvider = new AssetManagerFactory(networkConstantsParam, applicationProvider);
      Provider extraHttpClient = new ExtraHttpClientFactory(networkConstantsParam, applicationProvider);
      extraHttpClient = DoubleCheck.provider(extraHttpClient);
      this.extraHttpClientProvider = extraHttpClient;
      // The rule loader reads preferences, assets, the logger and the separate HTTP client; it has
      // to be built before the content blocker below.
      this.ruleLoaderProvider = DoubleCheck.provider(new ResourceFactory(userPreferencesProvider,
          assetManagerProvider, loggerProvider, extraHttpClient, applicationProvider));
      Provider ruleRepository = new RuleRepositoryFactory(applicationProvider);
      ruleRepository = DoubleCheck.provider(ruleRepository);
      this.ruleRepositoryProvider = ruleRepository;
      // Neither rule preferences nor rule settings is memoized, so each get() on
      // ruleSettingsProvider calls RuleSettingsFactory anew, and that factory pulls preferences
      // again.
      RulePrefsFactory rulePrefsFactory = new RulePrefsFactory(networkConstantsParam, applicationProvider);
      this.ruleSharedPreferencesProvider = rulePrefsFactory;
      RuleSettingsFactory ruleSettingsFactory = new RuleSettingsFactory(rulePrefsFactory);
      this.ruleSettingsProvider = ruleSettingsFactory;
      // This is the last dependent binding; it relies on the rule loader, repository and settings
      // assigned just above, plus the logger, application and two schedulers.
      Provider contentBlockerFactory = new ModuleFactory(loggerProvider,
          (Provider) ruleLoaderProvider, ruleRepository, ruleSettingsFactory, applicationProvider,
          databaseSchedulerProvider, networkSchedulerProvider);
      this.contentBlockerProvider = DoubleCheck.provider(contentBlockerFactory);
      this.contentMatcherProvider = DoubleCheck.provider(EmptyFactory.Holder.instance);
  }

  /**
   * Callers set application and buildInfo on the returned builder and then call build(); nothing
   * is checked until build().
   */
  public static NetworkModule.Marker newBuilder() {
    return new Builder();
  }

  /**
   * Every call returns a new SessionDependencies object, but the memoized values inside it are the
   * same for every call on one component. The first call creates whole generator and initializer
   * chains through the choosers and initializers it requests.
   */
  public final SessionDependencies createDependencies() {
    return new SessionDependencies(application, suggestionsRepositoryProvider.get(), databaseSchedulerProvider.get(), ioSchedulerProvider.get(), networkSchedulerProvider.get(), startInitializerChooserProvider.get(), recentInitializerChooserProvider.get(), savedPageInitializerProvider.get(), blankPageInitializerProvider.get(), downloadPageInitializerProvider.get(), welcomePageInitializerProvider.get(), loggerProvider.get(), userPreferencesProvider.get());
  }

  /**
   * Repeated injections assign the same memoized repository, scheduler and logger to each
   * BrowserApp passed in.
   */
  @Override
  public void injectMembers(BrowserApp instance) {
      // Creates the local preferences instance; the value itself is not used here.
      LocalPreferences localPreferences = localPreferencesProvider.get();
      instance.savedRepository = savedRepositoryProvider.get();
      instance.databaseScheduler = databaseSchedulerProvider.get();
      instance.logger = loggerProvider.get();
      // Taken from the field rather than buildInfoProvider; both hold the object passed to the
      // constructor.
      instance.buildInfo = buildInfo;
  }

  /**
   * A mutable holder with no checks in its setters; validation happens only in build().
   */
  public static final class Builder implements NetworkModule.Marker {
    public Application application;

    public BuildInfo buildInfo;

    public Builder() {
    }

    /**
     * Calling this again overwrites the previous value, and null is accepted here.
     */
    @Override
    public NetworkModule.Marker application(Application application) {
      this.application = application;
      return this;
    }

    @Override
    public NetworkModule.Marker buildInfo(BuildInfo buildInfo) {
      this.buildInfo = buildInfo;
      return this;
    }

    @Override
    public NetworkModule build() {
      // Throws IllegalStateException naming the missing type when either value was never set,
      // before the constructor runs.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(buildInfo, BuildInfo.class);
      // Each call creates an independent component with its own constants and its own memoized
      // instances, so two builds never share singletons.
      return new BrowserComponent(new NetworkConstants(), application, buildInfo);
    }
  }
}

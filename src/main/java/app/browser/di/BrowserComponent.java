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

import KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.QM6DsoD3IOUwn;
import KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.x5MIbHGTqPcZY;
import Ol74bli5gTSpzdM7p.emm2aZGSgzq1fAQp7T.Xc8VxSgJSQpi948Xh8w;
import Ol74bli5gTSpzdM7p.emm2aZGSgzq1fAQp7T.pnQ7YsjZnhE5YLxcK85ib;
import V54Jdboh9CCtv8QA.Ig6xffI3Uxvb5u.otnyTnERuuasg;
import yVp0dRaH5IQFj.Ig6xffI3Uxvb5u.emm2aZGSgzq1fAQp7T.Ig6xffI3Uxvb5u.Uv3c8ylrHUvYXfNU.d5QUwUChQ24imnT2yt;

import app.browser.provider.ActionDispatcher;
import app.browser.core.action.ActionDispatcherFactory;
import app.internal.core.config.BuildInfo;
import app.internal.core.config.ContextHolder;
import app.browser.core.config.ContextHolderFactory;
import app.browser.core.connection.ConnectionChecker;
import app.browser.core.connection.ConnectionCheckerFactory;
import app.browser.core.database.allowlist.AllowListRepository;
import app.browser.core.database.allowlist.AllowListRepositoryFactory;
import app.browser.core.database.downloads.DownloadsRepository;
import app.browser.core.database.downloads.DownloadsRepositoryFactory;
import app.browser.core.database.recent.RecentRepository;
import app.browser.core.database.recent.RecentRepositoryFactory;
import app.browser.core.database.rules.RuleRepository;
import app.browser.core.database.rules.RuleRepositoryFactory;
import app.browser.core.database.rules.RuleSettings;
import app.browser.core.database.rules.RuleSettingsFactory;
import app.browser.core.database.saved.SavedRepository;
import app.browser.core.database.saved.SavedRepositoryFactory;
import app.browser.core.download.DownloadHandlerFactory;
import app.browser.core.filter.ContentBlocker;
import app.browser.core.filter.ContentBlockerFactory;
import app.browser.core.filter.ContentMatcher;
import app.browser.core.filter.ContentMatcherFactory;
import app.browser.core.filter.allowlist.AllowListModel;
import app.browser.core.filter.allowlist.AllowListModelFactory;
import app.browser.core.filter.rules.RuleLoader;
import app.browser.core.filter.rules.RuleLoaderFactory;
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
import app.browser.core.log.Logger;
import network.NetworkMonitor;
import app.browser.core.monitor.NetworkMonitorFactory;
import app.browser.core.page.PageReader;
import app.browser.core.page.blank.BlankPageGenerator;
import app.browser.core.page.blank.BlankPageGeneratorFactory;
import app.browser.core.page.download.DownloadPageGenerator;
import app.browser.core.page.download.DownloadPageGeneratorFactory;
import app.browser.core.page.recent.RecentPageGenerator;
import app.browser.core.page.recent.RecentPageGeneratorFactory;
import app.browser.core.page.recent.RecentPageStyle;
import app.browser.core.page.saved.SavedPageGenerator;
import app.browser.core.page.saved.SavedPageGeneratorFactory;
import app.browser.core.page.saved.SavedPageStyle;
import app.browser.core.page.start.StartPageGenerator;
import app.browser.core.page.start.StartPageGeneratorFactory;
import app.browser.core.page.start.StartPageStyle;
import app.browser.core.page.welcome.WelcomePageGenerator;
import app.browser.core.page.welcome.WelcomePageGeneratorFactory;
import app.browser.core.page.welcome.WelcomePageStyle;
import app.browser.core.preference.LocalPreferences;
import app.browser.core.preference.LocalPreferencesFactory;
import app.browser.core.preference.UserPreferences;
import app.browser.core.preference.UserPreferencesFactory;
import app.browser.core.privacy.PrivacyManager;
import app.browser.core.privacy.PrivacyManagerFactory;
import app.browser.core.session.SessionDependencies;
import app.browser.core.session.SessionSettings;
import app.browser.core.session.SessionSettingsFactory;
import app.browser.core.suggestion.SuggestionsRepository;
import app.browser.core.suggestion.SuggestionsRepositoryFactory;
import app.browser.core.suggestion.request.RequestCreator;
import app.browser.core.tasks.TaskRunner;
import app.browser.core.tasks.TaskRunnerFactory;

/**
 * Implementation of the {@link NetworkModule} component interface. This is the
 * root component used at runtime to construct the entire browser dependency graph.
 */
public final class BrowserComponent implements NetworkModule {
  public final NetworkConstants networkConstants;

  public final Application application;

  public final BuildInfo buildInfo;

  public otnyTnERuuasg<Application> applicationProvider;

  public otnyTnERuuasg<SharedPreferences> sharedPreferencesProvider;

  public otnyTnERuuasg<Context> contextProvider;

  public otnyTnERuuasg<ContextHolder> contextHolderProvider;

  public otnyTnERuuasg<UserPreferences> userPreferencesProvider;

  public otnyTnERuuasg<SavedRepository> savedRepositoryProvider;

  public otnyTnERuuasg<RecentRepository> recentRepositoryProvider;

  public otnyTnERuuasg<SessionSettings> sessionSettingsProvider;

  public otnyTnERuuasg<pnQ7YsjZnhE5YLxcK85ib<OkHttpClient>> httpClientProvider;

  public otnyTnERuuasg<CacheControl> cacheControlProvider;

  public otnyTnERuuasg<RequestCreator> requestCreatorProvider;

  public otnyTnERuuasg<BuildInfo> buildInfoProvider;

  public otnyTnERuuasg<Logger> loggerProvider;

  public otnyTnERuuasg<SuggestionsRepository> suggestionsRepositoryProvider;

  public otnyTnERuuasg<Xc8VxSgJSQpi948Xh8w> ioSchedulerProvider;

  public otnyTnERuuasg<Xc8VxSgJSQpi948Xh8w> databaseSchedulerProvider;

  public otnyTnERuuasg<Xc8VxSgJSQpi948Xh8w> networkSchedulerProvider;

  public otnyTnERuuasg<StartPageStyle> startPageStyleProvider;

  public otnyTnERuuasg<Resources> resourcesProvider;

  public otnyTnERuuasg<PageReader> pageReaderProvider;

  public otnyTnERuuasg<StartPageGenerator> startPageGeneratorProvider;

  public otnyTnERuuasg<StartPageInitializer> startPageInitializerProvider;

  public otnyTnERuuasg<ConnectionChecker> connectionCheckerProvider;

  public otnyTnERuuasg<SavedPageStyle> savedPageStyleProvider;

  public otnyTnERuuasg<SavedPageGenerator> savedPageGeneratorProvider;

  public otnyTnERuuasg<SavedPageInitializer> savedPageInitializerProvider;

  public otnyTnERuuasg<StartInitializerChooser> startInitializerChooserProvider;

  public otnyTnERuuasg<RecentPageStyle> recentPageStyleProvider;

  public otnyTnERuuasg<RecentPageGenerator> recentPageGeneratorProvider;

  public otnyTnERuuasg<RecentPageInitializer> recentPageInitializerProvider;

  public otnyTnERuuasg<RecentInitializerChooser> recentInitializerChooserProvider;

  public otnyTnERuuasg<BlankPageGenerator> blankPageGeneratorProvider;

  public otnyTnERuuasg<BlankPageInitializer> blankPageInitializerProvider;

  public otnyTnERuuasg<DownloadsRepository> downloadsRepositoryProvider;

  public otnyTnERuuasg<DownloadPageGenerator> downloadPageGeneratorProvider;

  public otnyTnERuuasg<DownloadPageInitializer> downloadPageInitializerProvider;

  public otnyTnERuuasg<WelcomePageStyle> welcomePageStyleProvider;

  public otnyTnERuuasg<WelcomePageGenerator> welcomePageGeneratorProvider;

  public otnyTnERuuasg<WelcomePageInitializer> welcomePageInitializerProvider;

  public otnyTnERuuasg<SharedPreferences> localSharedPreferencesProvider;

  public otnyTnERuuasg<LocalPreferences> localPreferencesProvider;

  public otnyTnERuuasg<fYw0J8IcylhyHn6p7gr.emm2aZGSgzq1fAQp7T.Ig6xffI3Uxvb5u.emm2aZGSgzq1fAQp7T.otnyTnERuuasg> privacySourceProvider;

  public otnyTnERuuasg<PrivacyManager> privacyManagerProvider;

  public otnyTnERuuasg<DownloadManager> downloadManagerProvider;

  public otnyTnERuuasg<Xc8VxSgJSQpi948Xh8w> mainSchedulerProvider;

  public otnyTnERuuasg<DownloadHandler> downloadHandlerProvider;

  public otnyTnERuuasg<ClipboardManager> clipboardManagerProvider;

  public otnyTnERuuasg<ActionDispatcher> actionDispatcherProvider;

  public otnyTnERuuasg<ConnectivityManager> connectivityManagerProvider;

  public otnyTnERuuasg<NetworkMonitor> networkMonitorProvider;

  public otnyTnERuuasg<TaskRunner> taskRunnerProvider;

  public otnyTnERuuasg<AllowListRepository> allowListRepositoryProvider;

  public otnyTnERuuasg<AllowListModel> allowListModelProvider;

  public otnyTnERuuasg<ExtraInitializer> extraInitializerProvider;

  public otnyTnERuuasg<AssetManager> assetManagerProvider;

  public otnyTnERuuasg<pnQ7YsjZnhE5YLxcK85ib<OkHttpClient>> extraHttpClientProvider;

  public otnyTnERuuasg<RuleLoader> ruleLoaderProvider;

  public otnyTnERuuasg<RuleRepository> ruleRepositoryProvider;

  public otnyTnERuuasg<SharedPreferences> ruleSharedPreferencesProvider;

  public otnyTnERuuasg<RuleSettings> ruleSettingsProvider;

  public otnyTnERuuasg<ContentBlocker> contentBlockerProvider;

  public otnyTnERuuasg<ContentMatcher> contentMatcherProvider;

  public BrowserComponent(NetworkConstants networkConstantsParam, Application applicationParam,
      BuildInfo buildInfoParam) {
    // Initialize the object graph for dependency injection
      this.networkConstants = networkConstantsParam;
      this.application = applicationParam;
      this.buildInfo = buildInfoParam;
      // The fields above are already assigned when this check runs, but a null application throws
      // here before any provider is built on it, so no factory ever holds a null application.
      Objects.requireNonNull(applicationParam, "instance cannot be null");
      // Every factory that takes applicationProvider reads it from this field, so this assignment
      // has to come before all of them; a later line would pass null into each factory built
      // earlier.
      this.applicationProvider = new x5MIbHGTqPcZY(applicationParam);
      // Each provider must be built after the providers it takes, because factories receive the
      // field's current value; moving a line above one of its inputs passes null and fails only on
      // the first get.
      this.sharedPreferencesProvider = new SharedPrefsFactory(networkConstantsParam, applicationProvider);
      ContextFactory contextFactory = new ContextFactory(networkConstantsParam, applicationProvider);
      this.contextProvider = contextFactory;
      // The local contextFactory is passed here instead of contextProvider; both refer to the same
      // object, so either works.
      otnyTnERuuasg contextHolder = QM6DsoD3IOUwn.iOjaqcFrt8CVU(new ContextHolderFactory(contextFactory));
      this.contextHolderProvider = contextHolder;
      otnyTnERuuasg userPreferencesFactory = new UserPreferencesFactory(sharedPreferencesProvider, contextHolder);
      Object uninitialized = KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg.tbEZOABSSpMjgk7rw2T;
      // Scoped bindings are wrapped so that each instance is created only once.
      this.userPreferencesProvider = !(userPreferencesFactory instanceof KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg)
          ? new KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg(userPreferencesFactory) : userPreferencesFactory;
      // The three repositories below depend only on the application and can be reordered among
      // themselves, but they must stay ahead of the page generators and the action dispatcher that
      // take them.
      otnyTnERuuasg savedRepositoryFactory = new SavedRepositoryFactory(applicationProvider);
      // The instanceof test skips wrapping when the factory is already of the wrapper type, so an
      // instance is never wrapped twice.
      this.savedRepositoryProvider = !(savedRepositoryFactory instanceof KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg)
          ? new KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg(savedRepositoryFactory) : savedRepositoryFactory;
      otnyTnERuuasg recentRepositoryFactory = new RecentRepositoryFactory(applicationProvider);
      this.recentRepositoryProvider = !(recentRepositoryFactory instanceof KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg)
          ? new KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg(recentRepositoryFactory) : recentRepositoryFactory;
      // Settings read userPreferencesProvider, so the user preferences must be assigned first.
      this.sessionSettingsProvider = QM6DsoD3IOUwn.iOjaqcFrt8CVU(new SessionSettingsFactory(userPreferencesProvider,
          applicationProvider));
      otnyTnERuuasg httpClientFactory = new MainHttpClientFactory(networkConstantsParam, applicationProvider);
      this.httpClientProvider = !(httpClientFactory instanceof KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg)
          ? new KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg(httpClientFactory) : httpClientFactory;
      // The wrapped cacheControl local, not the raw factory, is handed to the request creator, so
      // every request creator shares one cache-control value.
      otnyTnERuuasg cacheControl = new CacheControlFactory(networkConstantsParam);
      if (!(cacheControl instanceof KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg)) {
          cacheControl = new KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg(cacheControl);
      }
      this.cacheControlProvider = cacheControl;
      otnyTnERuuasg requestCreatorFactory = new RequestCreatorFactory(networkConstantsParam, cacheControl);
      this.requestCreatorProvider = !(requestCreatorFactory instanceof KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg)
          ? new KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg(requestCreatorFactory) : requestCreatorFactory;
      // Build info is checked only here, after many providers already exist; a null value still
      // aborts construction before the logger and everything after it are built.
      Objects.requireNonNull(buildInfoParam, "instance cannot be null");
      x5MIbHGTqPcZY buildInfoInstance = new x5MIbHGTqPcZY(buildInfoParam);
      this.buildInfoProvider = buildInfoInstance;
      // The logger takes the raw buildInfoInstance, not buildInfoProvider, but both hold the same
      // object.
      otnyTnERuuasg logger = new LoggerFactory(networkConstantsParam, buildInfoInstance);
      if (!(logger instanceof KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg)) {
          logger = new KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg(logger);
      }
      this.loggerProvider = logger;
      // Suggestions need preferences, the HTTP client, the request creator and the logger, so this
      // must follow all four.
      this.suggestionsRepositoryProvider = QM6DsoD3IOUwn.iOjaqcFrt8CVU(new SuggestionsRepositoryFactory(
          userPreferencesProvider, httpClientProvider, requestCreatorProvider, applicationProvider, logger));
      otnyTnERuuasg ioSchedulerFactory = new IoSchedulerFactory(networkConstantsParam);
      this.ioSchedulerProvider = !(ioSchedulerFactory instanceof KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg)
          ? new KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg(ioSchedulerFactory) : ioSchedulerFactory;
      otnyTnERuuasg databaseSchedulerFactory = new DatabaseSchedulerFactory(networkConstantsParam);
      this.databaseSchedulerProvider = !(databaseSchedulerFactory instanceof KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg)
          ? new KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg(databaseSchedulerFactory) : databaseSchedulerFactory;
      otnyTnERuuasg networkSchedulerFactory = new NetworkSchedulerFactory(networkConstantsParam);
      this.networkSchedulerProvider = !(networkSchedulerFactory instanceof KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg)
          ? new KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg(networkSchedulerFactory) : networkSchedulerFactory;
      StartPageStyleFactory startPageStyleFactory = new StartPageStyleFactory(networkConstantsParam);
      this.startPageStyleProvider = startPageStyleFactory;
      ResourcesFactory resourcesFactory = new ResourcesFactory(networkConstantsParam, applicationProvider);
      this.resourcesProvider = resourcesFactory;
      PageReaderFactory pageReaderFactory = new PageReaderFactory(networkConstantsParam);
      this.pageReaderProvider = pageReaderFactory;
      // The start, recent and welcome generators take the same recentRepositoryProvider, so each
      // page sees one shared repository.
      otnyTnERuuasg startPageGenerator = QM6DsoD3IOUwn.iOjaqcFrt8CVU(new StartPageGeneratorFactory(applicationProvider,
          suggestionsRepositoryProvider, startPageStyleFactory, userPreferencesProvider, resourcesFactory,
          (otnyTnERuuasg) recentRepositoryProvider, pageReaderFactory));
      this.startPageGeneratorProvider = startPageGenerator;
      // Every page initializer takes both the io and network schedulers, so those three scheduler
      // providers must be assigned before any initializer.
      this.startPageInitializerProvider = QM6DsoD3IOUwn.iOjaqcFrt8CVU(new StartPageInitializerFactory(startPageGenerator,
          ioSchedulerProvider, networkSchedulerProvider));
      // The connection checker needs loggerProvider, so it must stay after the logger block.
      otnyTnERuuasg connectionChecker = new ConnectionCheckerFactory(applicationProvider, loggerProvider);
      if (!(connectionChecker instanceof KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg)) {
          connectionChecker = new KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg(connectionChecker);
      }
      this.connectionCheckerProvider = connectionChecker;
      SavedPageStyleFactory savedPageStyleFactory = new SavedPageStyleFactory(networkConstantsParam);
      this.savedPageStyleProvider = savedPageStyleFactory;
      otnyTnERuuasg savedPageGenerator = QM6DsoD3IOUwn.iOjaqcFrt8CVU(new SavedPageGeneratorFactory(applicationProvider,
          (otnyTnERuuasg) savedRepositoryProvider, connectionChecker, databaseSchedulerProvider, ioSchedulerProvider,
          savedPageStyleFactory));
      this.savedPageGeneratorProvider = savedPageGenerator;
      otnyTnERuuasg savedPageInitializer = QM6DsoD3IOUwn.iOjaqcFrt8CVU(new SavedPageInitializerFactory(savedPageGenerator,
          ioSchedulerProvider, networkSchedulerProvider));
      this.savedPageInitializerProvider = savedPageInitializer;
      // The chooser takes the start initializer through its field but the saved initializer
      // through the local; both point at the same providers.
      this.startInitializerChooserProvider = QM6DsoD3IOUwn.iOjaqcFrt8CVU(new StartInitializerChooserFactory(
          userPreferencesProvider, startPageInitializerProvider, savedPageInitializer));
      RecentPageStyleFactory recentPageStyleFactory = new RecentPageStyleFactory(networkConstantsParam);
      this.recentPageStyleProvider = recentPageStyleFactory;
      otnyTnERuuasg recentPageGenerator = QM6DsoD3IOUwn.iOjaqcFrt8CVU(new RecentPageGeneratorFactory(applicationProvider,
          suggestionsRepositoryProvider, recentPageStyleFactory, userPreferencesProvider, resourcesProvider,
          (otnyTnERuuasg) recentRepositoryProvider, pageReaderProvider));
      this.recentPageGeneratorProvider = recentPageGenerator;
      otnyTnERuuasg recentPageInitializer = QM6DsoD3IOUwn.iOjaqcFrt8CVU(new RecentPageInitializerFactory(
          recentPageGenerator, ioSchedulerProvider, networkSchedulerProvider));
      this.recentPageInitializerProvider = recentPageInitializer;
      // The recent chooser shares savedPageInitializerProvider with the start chooser, so both
      // fall back to one saved-page initializer.
      this.recentInitializerChooserProvider = QM6DsoD3IOUwn.iOjaqcFrt8CVU(new RecentInitializerChooserFactory(
          userPreferencesProvider, recentPageInitializer, savedPageInitializerProvider));
      otnyTnERuuasg blankPageGenerator = QM6DsoD3IOUwn.iOjaqcFrt8CVU(new BlankPageGeneratorFactory(pageReaderProvider,
          applicationProvider, (otnyTnERuuasg) recentRepositoryProvider, resourcesProvider));
      this.blankPageGeneratorProvider = blankPageGenerator;
      this.blankPageInitializerProvider = QM6DsoD3IOUwn.iOjaqcFrt8CVU(new BlankPageInitializerFactory(blankPageGenerator,
          ioSchedulerProvider, networkSchedulerProvider));
      // The downloads repository is shared by the download page, the download handler and the
      // action dispatcher, which is why it is built ahead of all three.
      otnyTnERuuasg downloadsRepository = new DownloadsRepositoryFactory(applicationProvider);
      if (!(downloadsRepository instanceof KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg)) {
          downloadsRepository = new KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg(downloadsRepository);
      }
      this.downloadsRepositoryProvider = downloadsRepository;
      otnyTnERuuasg downloadPageGenerator = QM6DsoD3IOUwn.iOjaqcFrt8CVU(new DownloadPageGeneratorFactory(
          applicationProvider, userPreferencesProvider, downloadsRepository, pageReaderProvider));
      this.downloadPageGeneratorProvider = downloadPageGenerator;
      this.downloadPageInitializerProvider = QM6DsoD3IOUwn.iOjaqcFrt8CVU(new DownloadPageInitializerFactory(
          downloadPageGenerator, ioSchedulerProvider, networkSchedulerProvider));
      WelcomePageStyleFactory welcomePageStyleFactory = new WelcomePageStyleFactory(networkConstantsParam);
      this.welcomePageStyleProvider = welcomePageStyleFactory;
      otnyTnERuuasg welcomePageGenerator = QM6DsoD3IOUwn.iOjaqcFrt8CVU(new WelcomePageGeneratorFactory(
          applicationProvider, suggestionsRepositoryProvider, welcomePageStyleFactory, userPreferencesProvider,
          resourcesProvider, (otnyTnERuuasg) recentRepositoryProvider, pageReaderProvider));
      this.welcomePageGeneratorProvider = welcomePageGenerator;
      this.welcomePageInitializerProvider = QM6DsoD3IOUwn.iOjaqcFrt8CVU(new WelcomePageInitializerFactory(
          welcomePageGenerator, ioSchedulerProvider, networkSchedulerProvider));
      LocalPrefsFactory localPrefsFactory = new LocalPrefsFactory(networkConstantsParam, applicationProvider);
      this.localSharedPreferencesProvider = localPrefsFactory;
      // Local preferences read from a separate shared-preferences file, so these values stay apart
      // from the user preferences above.
      otnyTnERuuasg localPreferencesFactory = new LocalPreferencesFactory(localPrefsFactory);
      this.localPreferencesProvider = !(localPreferencesFactory instanceof KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg)
          ? new KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg(localPreferencesFactory) : localPreferencesFactory;
      otnyTnERuuasg privacySource = new PrivacySourceFactory(networkConstantsParam, applicationProvider);
      if (!(privacySource instanceof KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg)) {
          privacySource = new KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg(privacySource);
      }
      this.privacySourceProvider = privacySource;
      // The privacy manager combines user and local preferences with the privacy source; all three
      // must be assigned first.
      otnyTnERuuasg privacyManagerFactory = new PrivacyManagerFactory(userPreferencesProvider, localPreferencesProvider,
          privacySource);
      this.privacyManagerProvider = !(privacyManagerFactory instanceof KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg)
          ? new KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg(privacyManagerFactory) : privacyManagerFactory;
      this.downloadManagerProvider = new DownloadManagerFactory(networkConstantsParam, applicationProvider);
      // The main scheduler is built only here, just before the download handler that is its sole
      // user in this class.
      otnyTnERuuasg mainScheduler = new MainSchedulerFactory(networkConstantsParam);
      if (!(mainScheduler instanceof KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg)) {
          mainScheduler = new KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg(mainScheduler);
      }
      this.mainSchedulerProvider = mainScheduler;
      // The download handler takes mainScheduler as the local and the others as fields; all of
      // them have to be assigned by this point.
      otnyTnERuuasg downloadHandler = new DownloadHandlerFactory((otnyTnERuuasg) downloadsRepositoryProvider,
          downloadManagerProvider, databaseSchedulerProvider, mainScheduler, networkSchedulerProvider, loggerProvider);
      if (!(downloadHandler instanceof KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg)) {
          downloadHandler = new KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg(downloadHandler);
      }
      this.downloadHandlerProvider = downloadHandler;
      ClipboardManagerFactory clipboardManagerFactory = new ClipboardManagerFactory(networkConstantsParam,
          applicationProvider);
      this.clipboardManagerProvider = clipboardManagerFactory;
      // The dispatcher receives the same repository, handler and clipboard instances used
      // elsewhere in this graph, so changes it makes are seen by the pages.
      this.actionDispatcherProvider = QM6DsoD3IOUwn.iOjaqcFrt8CVU(new ActionDispatcherFactory(
          (otnyTnERuuasg) savedRepositoryProvider, (otnyTnERuuasg) downloadsRepositoryProvider,
          (otnyTnERuuasg) recentRepositoryProvider, userPreferencesProvider, downloadHandler, clipboardManagerFactory,
          databaseSchedulerProvider, networkSchedulerProvider));
      ConnectivityManagerFactory connectivityManagerFactory = new ConnectivityManagerFactory(networkConstantsParam,
          applicationProvider);
      this.connectivityManagerProvider = connectivityManagerFactory;
      this.networkMonitorProvider = QM6DsoD3IOUwn.iOjaqcFrt8CVU(new NetworkMonitorFactory(connectivityManagerFactory,
          applicationProvider));
      // The task runner comes from a static holder, so every component built in the process shares
      // this one factory.
      otnyTnERuuasg taskRunner = TaskRunnerFactory.InstanceHolder.INSTANCE;
      this.taskRunnerProvider = !(taskRunner instanceof KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg)
          ? new KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg(taskRunner) : taskRunner;
      otnyTnERuuasg allowListRepository = new AllowListRepositoryFactory(applicationProvider);
      if (!(allowListRepository instanceof KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg)) {
          allowListRepository = new KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg(allowListRepository);
      }
      this.allowListRepositoryProvider = allowListRepository;
      // The allow-list model needs the repository, the database scheduler and the logger, all
      // assigned above.
      otnyTnERuuasg allowListModelFactory = new AllowListModelFactory(allowListRepository, databaseSchedulerProvider,
          loggerProvider);
      this.allowListModelProvider = !(allowListModelFactory instanceof KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg)
          ? new KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg(allowListModelFactory) : allowListModelFactory;
      otnyTnERuuasg extraInitializer = ExtraInitializerFactory.InstanceHolder.INSTANCE;
      this.extraInitializerProvider = !(extraInitializer instanceof KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg)
          ? new KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg(extraInitializer) : extraInitializer;
      this.assetManagerProvider = new AssetManagerFactory(networkConstantsParam, applicationProvider);
      // The rule loader uses a second HTTP client, kept apart from the one used by suggestions.
      otnyTnERuuasg extraHttpClient = new ExtraHttpClientFactory(networkConstantsParam, applicationProvider);
      if (!(extraHttpClient instanceof KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg)) {
          extraHttpClient = new KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg(extraHttpClient);
      }
      this.extraHttpClientProvider = extraHttpClient;
      this.ruleLoaderProvider = QM6DsoD3IOUwn.iOjaqcFrt8CVU(new RuleLoaderFactory(userPreferencesProvider,
          assetManagerProvider, loggerProvider, extraHttpClient, applicationProvider));
      otnyTnERuuasg ruleRepository = new RuleRepositoryFactory(applicationProvider);
      if (!(ruleRepository instanceof KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg)) {
          ruleRepository = new KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg(ruleRepository);
      }
      this.ruleRepositoryProvider = ruleRepository;
      RulePrefsFactory rulePrefsFactory = new RulePrefsFactory(networkConstantsParam, applicationProvider);
      this.ruleSharedPreferencesProvider = rulePrefsFactory;
      RuleSettingsFactory ruleSettingsFactory = new RuleSettingsFactory(rulePrefsFactory);
      this.ruleSettingsProvider = ruleSettingsFactory;
      // The content blocker must be built last among the filter bindings because it needs the rule
      // loader, rule repository, rule settings and both schedulers.
      otnyTnERuuasg contentBlockerFactory = new ContentBlockerFactory(loggerProvider,
          (otnyTnERuuasg) ruleLoaderProvider, ruleRepository, ruleSettingsFactory, applicationProvider,
          databaseSchedulerProvider, networkSchedulerProvider);
      this.contentBlockerProvider = !(contentBlockerFactory instanceof KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg)
          ? new KBlA8qsdw5vpxsKUilA0N.Ig6xffI3Uxvb5u.otnyTnERuuasg(contentBlockerFactory) : contentBlockerFactory;
      // The matcher also comes from a static holder and takes no dependencies, so it can sit
      // anywhere after construction begins.
      this.contentMatcherProvider = QM6DsoD3IOUwn.iOjaqcFrt8CVU(ContentMatcherFactory.InstanceHolder.INSTANCE);
  }

  /**
   * Callers must set both the application and the build info before build, or build fails.
   */
  public static NetworkModule.Marker newBuilder() {
    return new Builder();
  }

  public final SessionDependencies createDependencies() {
    // A new SessionDependencies is made on each call; wrapped bindings hand back their shared
    // instance, while unwrapped ones may build fresh objects.
    return new SessionDependencies(application, suggestionsRepositoryProvider.get(), databaseSchedulerProvider.get(), ioSchedulerProvider.get(), networkSchedulerProvider.get(), startInitializerChooserProvider.get(), recentInitializerChooserProvider.get(), savedPageInitializerProvider.get(), blankPageInitializerProvider.get(), downloadPageInitializerProvider.get(), welcomePageInitializerProvider.get(), loggerProvider.get(), userPreferencesProvider.get());
  }

  @Override
  public void injectMembers(BrowserApp instance) {
      // Creates the local preferences instance; the value itself is not used here.
      LocalPreferences localPreferences = localPreferencesProvider.get();
      // Only these fields of the app are set; anything else it needs has to be fetched from this
      // component.
      instance.savedRepository = savedRepositoryProvider.get();
      instance.databaseScheduler = databaseSchedulerProvider.get();
      instance.logger = loggerProvider.get();
      // The stored buildInfo is assigned directly; it is the same object held by
      // buildInfoProvider.
      instance.buildInfo = buildInfo;
  }

  public static final class Builder implements NetworkModule.Marker {
    public Application application;

    public BuildInfo buildInfo;

    public Builder() {
    }

    @Override
    public NetworkModule.Marker application(Application application) {
      // Setters accept null without complaint; a missing value is only reported when build is
      // called.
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
      // Both required values are checked before construction, so a missing one fails here with its
      // class named instead of deep inside the graph.
      d5QUwUChQ24imnT2yt.rLvMTWgBFKjbHau7n(application, Application.class);
      d5QUwUChQ24imnT2yt.rLvMTWgBFKjbHau7n(buildInfo, BuildInfo.class);
      // Each build makes a fresh NetworkConstants and a fresh graph, so two built components share
      // only the statically held instances.
      return new BrowserComponent(new NetworkConstants(), application, buildInfo);
    }
  }
}

package app.di;

import util.task.TaskRunner;

import android.app.Application;

/**
 * Builds ConsentFlow lazily. Each dependency is held as a provider and only resolved when get()
 * runs.
 */
public final class ConsentFlowFactory implements inject.internal.Provider {
  public final inject.internal.Provider<Application> applicationProvider;

  public final inject.internal.Provider<app.browser.core.data.tabs.TabStore> errorHandlerProvider;

  public final inject.internal.Provider<app.browser.core.bitmap.Dialog> dialogProvider;

  public final inject.internal.Provider<TaskRunner> firstLoaderProvider;

  public final inject.internal.Provider<TaskRunner> loaderProvider;

  public final inject.internal.Provider<Settings> settingsProvider;

  public ConsentFlowFactory(
      inject.internal.Provider<Application> applicationProvider,
      inject.internal.Provider<app.browser.core.data.tabs.TabStore> errorHandlerProvider,
      inject.internal.Provider<app.browser.core.bitmap.Dialog> dialogProvider,
      inject.internal.Provider<TaskRunner> firstLoaderProvider,
      inject.internal.Provider<TaskRunner> loaderProvider,
      inject.internal.Provider<Settings> settingsProvider) {
    this.applicationProvider = applicationProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.dialogProvider = dialogProvider;
    this.firstLoaderProvider = firstLoaderProvider;
    this.loaderProvider = loaderProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Object get() {
    return new ConsentFlow(applicationProvider.get(), errorHandlerProvider.get(), dialogProvider.get(), firstLoaderProvider.get(), loaderProvider.get(), settingsProvider.get());
  }
}

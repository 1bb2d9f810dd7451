package app.di;

import io.reactivex.Scheduler;
import javax.inject.Provider;

import android.app.Application;

/**
 * Builds ConsentFlow lazily. Each dependency is held as a provider and only resolved when get()
 * runs.
 */
public final class ConsentFlowFactory implements Provider {
  public final Provider<Application> applicationProvider;

  public final Provider<app.browser.core.store.tabs.TabStore> errorHandlerProvider;

  public final Provider<app.browser.core.bitmap.Dialog> dialogProvider;

  public final Provider<Scheduler> firstLoaderProvider;

  public final Provider<Scheduler> loaderProvider;

  public final Provider<Settings> settingsProvider;

  public ConsentFlowFactory(
      Provider<Application> applicationProvider,
      Provider<app.browser.core.store.tabs.TabStore> errorHandlerProvider,
      Provider<app.browser.core.bitmap.Dialog> dialogProvider,
      Provider<Scheduler> firstLoaderProvider,
      Provider<Scheduler> loaderProvider,
      Provider<Settings> settingsProvider) {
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

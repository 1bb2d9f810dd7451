/*
 * Builds a new ConsentFlow on each get call. It holds providers rather than instances, so the six
 * dependencies are resolved only when a flow is requested. They are passed in a fixed order:
 * application, tab store, image cache, database scheduler, I/O scheduler, settings.
 */
package app.di;

import io.reactivex.Scheduler;
import javax.inject.Provider;

import android.app.Application;

public final class ConsentFlowFactory implements Provider {
  public final Provider<Application> applicationProvider;

  public final Provider<app.browser.core.store.tabs.TabStore> tabStoreProvider;

  public final Provider<app.browser.core.bitmap.ImageCache> imageCacheProvider;

  /**
   * The two Scheduler providers differ only by field name; swapping them would still compile but
   * give ConsentFlow the wrong scheduler.
   */
  public final Provider<Scheduler> databaseSchedulerProvider;

  public final Provider<Scheduler> ioSchedulerProvider;

  public final Provider<Settings> settingsProvider;

  public ConsentFlowFactory(
      Provider<Application> applicationProvider,
      Provider<app.browser.core.store.tabs.TabStore> tabStoreProvider,
      Provider<app.browser.core.bitmap.ImageCache> imageCacheProvider,
      Provider<Scheduler> databaseSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Settings> settingsProvider) {
    this.applicationProvider = applicationProvider;
    this.tabStoreProvider = tabStoreProvider;
    this.imageCacheProvider = imageCacheProvider;
    this.databaseSchedulerProvider = databaseSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Object get() {
    // Each get call resolves every provider again. The raw Provider type returns Object, so
    // callers must cast the result.
    return new ConsentFlow(applicationProvider.get(), tabStoreProvider.get(), imageCacheProvider.get(), databaseSchedulerProvider.get(), ioSchedulerProvider.get(), settingsProvider.get());
  }
}

/*
 * Checks that the Robolectric application is BrowserApp and that the component ConfigProvider
 * returns is the one the app injected itself from. The second test asks each listed binding for an
 * instance, so a provider that can't be built fails here.
 */
package web.browser.network;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.browser.core.session.SessionDependencies;
import app.browser.di.BrowserComponent;
import app.logging.NullLogger;
import vendor.library.inject.component.base.provider.ConfigProvider;

@RunWith(RobolectricTestRunner.class)
public class BrowserAppTest {
    @Test
    public void theApplicationBuildsItsComponentAndInjectsItself() {
        BrowserApp app = (BrowserApp) RuntimeEnvironment.getApplication();
        BrowserComponent component = ConfigProvider.getComponent(app);

        // ConfigProvider hands back the component held by the app, not a second graph.
        assertSame(app.component, component);
        assertNotNull(app.savedRepository);
        assertNotNull(app.databaseScheduler);
        // A build that is not debuggable logs nothing.
        assertTrue(app.logger instanceof NullLogger);
        // Scoped bindings hand out one instance.
        assertSame(component.userPreferencesProvider.get(), component.userPreferencesProvider.get());
        // The repository injected into the app and the one the provider returns are the same
        // scoped instance.
        assertSame(app.savedRepository, component.savedRepositoryProvider.get());
    }

    @Test
    public void everyBindingOfTheGraphCanBeBuilt() {
        BrowserComponent component = ConfigProvider.getComponent(RuntimeEnvironment.getApplication());
        // The session dependencies carry the same scoped preferences instance as the component.
        SessionDependencies dependencies = component.createDependencies();

        assertSame(component.userPreferencesProvider.get(), dependencies.getPreferences());
        assertNotNull(component.actionDispatcherProvider.get());
        assertNotNull(component.contentBlockerProvider.get());
        assertNotNull(component.contentMatcherProvider.get());
        assertNotNull(component.privacyManagerProvider.get());
        assertNotNull(component.networkMonitorProvider.get());
        assertNotNull(component.allowListModelProvider.get());
        assertNotNull(component.sessionSettingsProvider.get());
        assertNotNull(component.taskRunnerProvider.get());
        assertNotNull(component.extraInitializerProvider.get());
    }
}

/*
 * Builds the dependency component at start-up and then has it inject this application. The build
 * type given to the component comes from the installed package's debuggable flag.
 */
package web.browser.network

import android.app.Application
import android.content.pm.ApplicationInfo
import app.browser.core.store.tabs.TabStore
import app.browser.di.BrowserComponent
import app.internal.core.config.BuildInfo
import app.internal.core.config.BuildType
import app.logging.Logger
import io.reactivex.Scheduler

/**
 * The application: builds the browser's component and injects itself from it.
 */
class BrowserApp : Application() {
    lateinit var component: BrowserComponent
    lateinit var savedRepository: TabStore
    lateinit var databaseScheduler: Scheduler
    lateinit var logger: Logger
    lateinit var buildInfo: BuildInfo

    override fun onCreate() {
        super.onCreate()
        // A non-zero result of masking the flags means the package is installed as debuggable,
        // which selects BuildType.DEBUG.
        val debuggable = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        component = BrowserComponent.newBuilder()
            .application(this)
            .buildInfo(BuildInfo(if (debuggable) BuildType.DEBUG else BuildType.RELEASE))
            .build() as BrowserComponent
        // Runs only after the component field is set. ConfigProvider later hands this same
        // component to every activity.
        component.injectMembers(this)
    }
}

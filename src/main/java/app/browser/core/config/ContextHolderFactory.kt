/*
 * Each get wraps whatever context the injected provider returns in a new ContextHolder.
 */
package app.browser.core.config

import android.content.Context
import app.internal.core.config.ContextHolder
import javax.inject.Provider

internal class ContextHolderFactory(private val context: Provider<Context>) : Provider<ContextHolder> {
    override fun get() = ContextHolder(context.get())
}

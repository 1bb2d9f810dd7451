/*
 * Wraps an Android Context in a module-internal holder that exposes it unchanged.
 */
package app.internal.core.config

import android.content.Context

internal class ContextHolder(val context: Context)

package app.core.core.utils

import android.content.Context
import android.util.TypedValue

object ThemeUtils {
    /**
     * The window background colour of the context's theme.
     */
    @JvmStatic
    fun getBackgroundColor(context: Context): Int {
        val value = TypedValue()
        // Passing true follows references, so data holds the colour itself, not a resource id.
        context.theme.resolveAttribute(android.R.attr.colorBackground, value, true)
        return value.data
    }
}

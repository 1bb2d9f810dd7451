package app.data.storage.support

import android.content.res.Resources

object DisplayUnits {
    /** Density-independent pixels in pixels of this screen. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

/*
 * Both bitmap helpers return a new ARGB_8888 copy: pad centers the source on a transparent canvas
 * 4dp wider and taller, and desaturate redraws it through a shared half-saturation paint.
 */
package app.ui.effects

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

import app.data.storage.support.DisplayUnits

val desaturatePaint = Paint().apply {
    colorFilter = ColorMatrixColorFilter(ColorMatrix().apply {
        setSaturation(0.5f)
    })
}

fun Bitmap.pad(): Bitmap {
    val padding = DisplayUnits.dpToPx(4f)
    return Bitmap.createBitmap(width + padding, height + padding, Bitmap.Config.ARGB_8888).apply {
        Canvas(this).apply {
            drawARGB(0, 0, 0, 0)
            // Integer halving splits the padding between the sides, so an odd pixel count leaves
            // the extra pixel on the right and bottom.
            drawBitmap(this@pad, (padding / 2).toFloat(), (padding / 2).toFloat(), Paint(Paint.FILTER_BITMAP_FLAG))
        }
    }
}

fun Bitmap.desaturate(): Bitmap {
    return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
        Canvas(this).drawBitmap(this@desaturate, 0f, 0f, desaturatePaint)
    }
}

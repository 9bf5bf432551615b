package utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

object ScreenshotUtils {
    /** Draws the whole content of [view] (a scrolling view's child at its full height) into a bitmap. */
    fun captureView(view: View): Bitmap {
        val height = if (view is ViewGroup && view.childCount > 0) {
            (0 until view.childCount).sumOf { view.getChildAt(it).height }
        } else view.height
        val bitmap = Bitmap.createBitmap(view.width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }
}

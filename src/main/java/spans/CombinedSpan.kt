package spans

import android.graphics.Canvas
import android.graphics.Paint

/** Draws the first pass (a shadow) under the second (the fill). */
class CombinedSpan(private val first: TextFillSpan, private val second: TextFillSpan) : TextFillSpan() {
    override fun drawText(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) {
        first.drawText(canvas, text, start, end, x, y, paint)
        second.drawText(canvas, text, start, end, x, y, paint)
    }
}

/*
 * Draws the span's text in a single set colour, then restores the paint's colour.
 */
package spans

import android.graphics.Canvas
import android.graphics.Paint

/** Draws the text in one colour. */
class SolidColorSpan : TextFillSpan() {
    /**
     * The default of 0 is fully transparent, so the text is invisible until setColor is called.
     */
    private var color = 0

    fun setColor(color: Int) {
        this.color = color
    }

    override fun drawText(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) {
        val oldColor = paint.color
        paint.color = color
        canvas.drawText(text, start, end, x, y, paint)
        paint.color = oldColor
    }
}

/*
 * Draws the span's text once in its own colour, with a shadow layer of that same colour. The
 * paint's colour is restored afterwards.
 */
package spans

import android.graphics.Canvas
import android.graphics.Paint

/** Draws the text with a blurred shadow of the given colour and radius. */
class ShadowSpan : TextFillSpan() {
    /**
     * The default of 0 is fully transparent, so both the text and its shadow are invisible until
     * setColor is called.
     */
    private var color = 0
    private var radius = 0

    fun setColor(color: Int) {
        this.color = color
    }

    fun setRadius(radius: Int) {
        this.radius = radius
    }

    override fun drawText(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) {
        val oldColor = paint.color
        paint.color = color
        // The shadow has no offset, so it spreads evenly around the glyphs.
        paint.setShadowLayer(radius.toFloat(), 0f, 0f, color)
        canvas.drawText(text, start, end, x, y, paint)
        // After drawing, the paint is left with no shadow layer at all.
        paint.clearShadowLayer()
        paint.color = oldColor
    }
}

/*
 * Draws a span's text in two passes on the shared Paint. The first pass is a fill, with a vertical
 * gradient when at least two colours are set. The second is an optional outline in the stroke
 * colour, with an optional dash pattern. Every Paint property it changes is saved first and put
 * back at the end, because the same Paint goes on to draw the rest of the line.
 */
package spans

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader

/** Fills the text with a top-to-bottom gradient, then outlines it in the stroke colour. */
class GradientSpan : TextFillSpan() {
    private var colors: IntArray? = null
    private var strokeColor = Color.TRANSPARENT
    private var dash: FloatArray? = null

    fun setColors(colors: IntArray?) {
        this.colors = colors
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
    }

    fun setDash(intervals: FloatArray?) {
        dash = intervals
    }

    override fun drawText(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) {
        val oldShader = paint.shader
        val oldStyle = paint.style
        val oldColor = paint.color
        val oldEffect = paint.pathEffect
        val oldWidth = paint.strokeWidth
        val fill = colors
        // With a null colour array or fewer than two colours, the fill uses the paint's own
        // colour.
        if (fill != null && fill.size >= 2) {
            // ascent is negative, so the gradient runs from the top of the glyphs down to their
            // bottom. Both x values are 0, so the colour varies only vertically. Null positions
            // spread the colours evenly.
            paint.shader = LinearGradient(0f, y + paint.ascent(), 0f, y + paint.descent(), fill, null, Shader.TileMode.CLAMP)
        }
        canvas.drawText(text, start, end, x, y, paint)
        // The shader is restored before the outline pass so that the outline is drawn in a solid
        // colour.
        paint.shader = oldShader
        // strokeColor defaults to TRANSPARENT, so no outline is drawn until a colour with some
        // alpha is set.
        if (Color.alpha(strokeColor) != 0) {
            paint.style = Paint.Style.STROKE
            // The stroke width scales with the text, for example textSize 32 gives a width of 2.
            paint.strokeWidth = paint.textSize / 16f
            paint.color = strokeColor
            // A null dash array sets a null path effect, which gives a solid outline.
            paint.pathEffect = dash?.let { DashPathEffect(it, 0f) }
            canvas.drawText(text, start, end, x, y, paint)
        }
        paint.style = oldStyle
        paint.color = oldColor
        paint.pathEffect = oldEffect
        paint.strokeWidth = oldWidth
    }
}

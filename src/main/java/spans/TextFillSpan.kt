/*
 * Base for spans that take over drawing their text. It measures the text with the paint as given,
 * then hands the baseline position to drawText, which subclasses implement.
 */
package spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

/** Draws the text it covers itself; CombinedSpan stacks two of them. */
abstract class TextFillSpan : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Copies the paint's own metrics into fm, so a line containing the span keeps the same
        // height as unspanned text.
        if (fm != null) paint.getFontMetricsInt(fm)
        // The measured width is rounded to whole pixels, for example 41.6 becomes 42. Null text
        // takes no width.
        return if (text == null) 0 else paint.measureText(text, start, end).roundToInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // Only the baseline y is used; top and bottom are ignored. Null text draws nothing.
        if (text != null) drawText(canvas, text, start, end, x, y.toFloat(), paint)
    }

    abstract fun drawText(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint)
}

/*
 * Draws outlined text: when stroke is enabled, each draw paints the text twice, first as a stroke
 * in the stroke colour and width, then filled in the saved text colour on top. The three stroke
 * fields are read once from styled attributes during construction and are only read afterwards, by
 * onDraw.
 */
package com.valmerio.nxdxz.widget

import com.valmerio.nxdxz.R
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class DefaultTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var strokeEnabled = false
    private var strokeColor = 0
    private var strokeWidth = 0f
    private var originalTextColor = 0

    init {
        readAttributes(context, attrs, defStyleAttr)
    }

    override fun onDraw(canvas: Canvas) {
        if (strokeEnabled) {
            // Saved before setTextColor below overwrites the colour, so the fill pass can restore
            // it.
            originalTextColor = currentTextColor

            // 绘制描边
            paint.style = Paint.Style.STROKE
            paint.strokeJoin = Paint.Join.ROUND
            paint.strokeMiter = 10f
            setTextColor(strokeColor)
            paint.strokeWidth = strokeWidth
            // The stroke pass runs first so the fill pass covers the inner half of the outline,
            // leaving only the outer edge visible.
            super.onDraw(canvas)

            // 绘制文字
            paint.style = Paint.Style.FILL
            // Resetting width and style to fill makes the second pass draw plain glyphs in the
            // original colour.
            paint.strokeWidth = 0f
            setTextColor(originalTextColor)
            super.onDraw(canvas)
        } else {
            super.onDraw(canvas)
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val array: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.DefaultTextView
        )

        // Reads are by position 0, 1 and 2 in the styleable array, with defaults of disabled,
        // white and 1 pixel.
        strokeEnabled =
            array.getBoolean(0, false)
        strokeColor =
            array.getColor(1, Color.WHITE)
        strokeWidth =
            array.getDimension(2, 1f)

        // Set on every instance, whatever the attributes say.
        includeFontPadding = false

        array.recycle()
    }
}

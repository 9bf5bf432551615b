// Stand-in for the app's base library (com.dreamlin, not served): builds styled text for a TextView, each style
// applying to the text appended last.
package com.dreamlin.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

class SpanUtils private constructor(private val textView: TextView) {
    private val builder = SpannableStringBuilder()
    private var start = 0
    private val pending = ArrayList<Any>()
    private var clickable = false

    fun append(text: CharSequence): SpanUtils {
        applyPending()
        start = builder.length
        builder.append(text)
        return this
    }

    fun setForegroundColor(color: Int) = add(ForegroundColorSpan(color))

    fun setUnderline() = add(UnderlineSpan())

    fun setBold() = add(StyleSpan(Typeface.BOLD))

    fun setFontSize(size: Int, isSp: Boolean) = add(AbsoluteSizeSpan(size, isSp))

    fun setClickSpan(color: Int, underline: Boolean, listener: (View) -> Unit): SpanUtils {
        clickable = true
        return add(object : ClickableSpan() {
            override fun onClick(widget: View) = listener(widget)

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = underline
            }
        })
    }

    fun create(): SpannableStringBuilder {
        applyPending()
        textView.text = builder
        if (clickable) {
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = 0
        }
        return builder
    }

    private fun add(span: Any): SpanUtils {
        pending.add(span)
        return this
    }

    private fun applyPending() {
        pending.forEach { builder.setSpan(it, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        pending.clear()
    }

    companion object {
        @JvmStatic
        fun with(textView: TextView) = SpanUtils(textView)
    }
}

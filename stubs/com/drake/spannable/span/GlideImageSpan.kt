// Stand-in for drake spannable's GlideImageSpan (not served): an image span that loads its
// picture through Glide into the given TextView and redraws the text when it arrives.
package com.drake.spannable.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class GlideImageSpan(private val view: TextView, private val url: Any) : ReplacementSpan() {
    private var width = 0
    private var height = 0
    private var drawable: Drawable = ColorDrawable(0)
    private var requested = false

    fun setDrawableSize(width: Int, height: Int) = apply {
        this.width = width
        this.height = height
    }

    private fun load() {
        requested = true
        Glide.with(view).load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                drawable = resource
                view.text = view.text
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            fm.ascent = -height
            fm.descent = 0
            fm.top = fm.ascent
            fm.bottom = 0
        }
        return width
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        if (!requested) load()
        drawable.setBounds(0, 0, width, height)
        canvas.save()
        canvas.translate(x, (bottom - height).toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}

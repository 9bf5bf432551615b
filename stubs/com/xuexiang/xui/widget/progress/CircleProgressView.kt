// Stand-in for XUI's progress view: draws an arc for progress 0..100 and animates it to 100.
package com.xuexiang.xui.widget.progress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class CircleProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8f
        color = Color.parseColor("#07C160")
    }
    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    fun startProgress() {
        ValueAnimator.ofFloat(progress, 100f).setDuration(2000).apply {
            addUpdateListener { progress = it.animatedValue as Float }
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val p = paint.strokeWidth
        canvas.drawArc(p, p, width - p, height - p, -90f, progress * 3.6f, false, paint)
    }
}

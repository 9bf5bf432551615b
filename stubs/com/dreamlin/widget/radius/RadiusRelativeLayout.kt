// Stand-in for the app's base library (com.dreamlin, not served): a RelativeLayout clipped to rounded corners
// (attribute rv_radius, default 8dp).
package com.dreamlin.widget.radius

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.RelativeLayout
import com.valmerio.nxdxz.R

class RadiusRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RelativeLayout(context, attrs, defStyle) {
    init {
        clipToRadius(this, attrs)
    }
}

internal fun clipToRadius(view: View, attrs: AttributeSet?) {
    val a = view.context.obtainStyledAttributes(attrs, R.styleable.RadiusView)
    val radius = a.getDimension(R.styleable.RadiusView_rv_radius, 8 * view.resources.displayMetrics.density)
    a.recycle()
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(v: View, outline: Outline) = outline.setRoundRect(0, 0, v.width, v.height, radius)
    }
    view.clipToOutline = true
}

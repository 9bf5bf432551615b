// Stand-in for the app's base library (com.dreamlin, not served): an ImageView clipped to rounded corners
// (attribute rv_radius, default 8dp).
package com.dreamlin.widget.radius

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RadiusImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle) {
    init {
        clipToRadius(this, attrs)
    }
}

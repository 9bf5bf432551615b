/*
 * Gives every instance a typeface loaded from app assets. The typeface is held in the companion,
 * shared across instances, but reloaded and overwritten on each construction.
 */
package com.valmerio.nxdxz.widget

import decoder.StringDecoder
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class WechatTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    companion object {
        private var typeface: Typeface? = null
    }
    init {
        Companion.typeface = Typeface.createFromAsset(
            context.assets,
            StringDecoder.decode("", "")
        )
        setTypeface(Companion.typeface)
    }
}

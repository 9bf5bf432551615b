// Stand-in for XUI's SuperTextView: a clickable settings row with a left text (sLeftTextString).
package com.xuexiang.xui.widget.textview.supertextview

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView

class SuperTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    val leftTextView = TextView(context).also {
        it.text = attrs?.getAttributeValue("http://schemas.android.com/apk/res-auto", "sLeftTextString")
        addView(it)
    }

    init {
        isClickable = true
    }
}

// Stand-in for XUI's MultiLineEditText: a multi-line text input.
package com.xuexiang.xui.widget.edittext

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

class MultiLineEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    EditText(context, attrs) {
    fun isEmpty(): Boolean = text.isNullOrEmpty()
}

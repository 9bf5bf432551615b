// Stand-in for XUI's SwitchButton: a checkable button that toggles on click.
package com.xuexiang.xui.widget.button.switchbutton

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton

class SwitchButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CompoundButton(context, attrs)

package com.valmerio.nxdxz.widget.textview.shapeview

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import selridor.DefaultAttrIds
import shapebuilder.ShapeBuilder

/**
 * @description 可以设置渐变背景的控件
 */
class ShapeConstraintLayout @JvmOverloads @Keep protected constructor(context: Context,
                                                                     attrs: AttributeSet? = null,
                                                                     defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {
    val shapeBuilder: ShapeBuilder

    init {
        val typedArray = getContext().obtainStyledAttributes(attrs, attrsDefID)
        shapeBuilder = ShapeBuilder(this, typedArray, attrIds)
        typedArray.recycle()
    }

    companion object {
        private val attrIds: DefaultAttrIds = DefaultAttrIds()
        private val attrsDefID = IntArray(attrIds.attrNames.size)

        init {
            var i = 0
            val orderedKeys = attrIds.attrNames.keys.sorted()
            for (attributeKey in orderedKeys) {
                attrsDefID[i++] = attributeKey
            }
        }
    }
}

/*
 * Lays out children as a ConstraintLayout while drawing a shape background: the constructor reads
 * the view's styled attributes into a ShapeBuilder, using one DefaultAttrIds shared by all
 * instances to find each attribute, then applies the drawable.
 */
package com.valmerio.nxdxz.widget.textview.shapeview

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.valmerio.nxdxz.R
import selridor.DefaultAttrIds
import shapebuilder.ShapeBuilder

/**
 * @description 可以设置渐变背景的控件
 */
class ShapeConstraintLayout @JvmOverloads @Keep constructor(context: Context,
                                                                     attrs: AttributeSet? = null,
                                                                     defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {
    val shapeBuilder: ShapeBuilder

    init {
        val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ShapeConstraintLayout)
        shapeBuilder = ShapeBuilder(this, typedArray, attrIds)
        // Recycling before apply() works because ShapeBuilder reads every value from the array
        // while it is constructed.
        typedArray.recycle()
        shapeBuilder.apply()
    }

    companion object {
        private val attrIds: DefaultAttrIds = DefaultAttrIds()
    }
}

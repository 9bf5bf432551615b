/*
 * Configures a text view from UiTextView attributes through a shape builder and a span styler,
 * both built from one TypedArray and a shared font mapping. When the styler reports a gradient or
 * shadow, every setText goes through its buildSpannable; otherwise text is set unchanged. The
 * stroke setters act only in that gradient or shadow case, and drive the styler's shadow settings.
 */
package com.valmerio.nxdxz.widget.textview

import decoder.StringDecoder
import app.textstyle.SpanTextStyler
import com.valmerio.nxdxz.R
import selridor.DefaultAttrIds
import shapebuilder.ShapeBuilder
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class UiTextView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context!!, attrs, defStyleAttr) {

    /**
     * Font keys 0 to 4 plus a default, passed to both builders.
     */
    private val attrMapping: DefaultAttrIds = DefaultAttrIds().apply {
        fontAssets = (
            mapOf(
                0 to StringDecoder.decode("", ""),
                1 to StringDecoder.decode("", ""),
                2 to StringDecoder.decode("", ""),
                3 to StringDecoder.decode("", ""),
                4 to StringDecoder.decode("", ""),
            )
        )
        defaultFontAsset = StringDecoder.decode("", "")
    }
    private var shapeBuilderInstance: ShapeBuilder? = null

    /**
     * Non-null accessor; the field is assigned during init, before any caller can read it.
     */
    val shapeBuilder: ShapeBuilder
        get() = shapeBuilderInstance!!

    var textColorBuilder: SpanTextStyler? = null
        private set


    init {
        readAttributes(context, attrs, defStyleAttr)
    }

    private fun readAttributes(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        if (context == null) return

        val typedArray: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.UiTextView
        )

        // 初始化形状构建器
        shapeBuilderInstance = ShapeBuilder(this, typedArray, attrMapping)

        // 初始化文本样式构建器
        textColorBuilder = SpanTextStyler(this, typedArray, attrMapping)

        // Both builders get the array before it is recycled here, so neither may read from it
        // afterwards.
        typedArray.recycle()

        // 应用形状样式
        shapeBuilderInstance?.apply()

        // 应用文本样式
        val styler = textColorBuilder
        // 仅在有渐变或阴影样式时需要重新设置文本
        if (styler?.hasGradient() == true || styler?.hasShadow() == true) {
            // Re-sets the current text because the superclass constructor called setText while
            // textColorBuilder was still null, so the first text was set without spans.
            setText(text)
        } else {
            // 应用基础颜色设置（如果有）
            styler?.apply()
        }
    }

    fun setStrokeColor(color: Int) {
        // takeIf makes this a no-op for a styler with neither gradient nor shadow; a plain-colour
        // styler ignores the call.
        textColorBuilder?.takeIf { it.hasGradient() || it.hasShadow() }
            ?.apply {
                setShadowColor(color)
                apply()
            }
    }

    fun setStrokeEnble(enabled: Boolean) {
        textColorBuilder?.takeIf { it.hasGradient() || it.hasShadow() }
            ?.apply {
                setShadowEnabled(enabled)
                apply()
            }
    }

    /**
     * Also runs from the superclass constructor, when styler is null and the else branch applies.
     * Null text becomes an empty string before building spans.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        val styler = textColorBuilder

        when {
            styler?.hasGradient() == true -> {
                // 构建渐变文本
                super.setText(styler.buildSpannable(text ?: ""), type)
            }

            styler?.hasShadow() == true -> {
                // 构建阴影文本
                super.setText(styler.buildSpannable(text ?: ""), type)
            }

            else -> {
                // 默认文本设置
                super.setText(text, type)
            }
        }
    }

    override fun setTextColor(color: Int) {
        // Also reached during superclass construction, where the ?. call skips the not-yet-created
        // styler.
        super.setTextColor(color)

        // 应用颜色设置
        textColorBuilder?.setTextColor(color)
    }
}

/*
 * Reads text styling attributes once, at construction, and turns them into a text color plus
 * optional gradient and shadow spans. The init block fills the gradient, stroke, shadow and font
 * state, and may set the view's typeface right away. The setters can then override the color or
 * the shadow settings. apply() writes the color and, when a gradient or shadow is active, replaces
 * the view's text with the spannable from buildSpannable.
 */
package app.textstyle

import spans.CombinedSpan
import spans.GradientSpan
import spans.ShadowSpan
import spans.SolidColorSpan
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.widget.TextView
import selridor.AttrIds

class SpanTextStyler(
    private val textView: TextView,
    private val attributes: TypedArray,
    private val attrs: AttrIds
) {

    /**
     * Starts as the view's current default color and is the fallback passed to each gradient
     * getColor call. setTextColor changes it for apply() but not the gradient array already built.
     */
    private var textColor: Int = textView.textColors.defaultColor

    var gradientEnabled: Boolean = false
    var gradientColors: IntArray? = null

    var strokeColor: Int = 0

    private var shadowEnabled: Boolean = false
    private var shadowColor: Int = 0
    internal var shadowRadius: Int = 0

    init {
        gradientEnabled = attributes.hasValue(attrs.gradientEnabledId) &&
                attributes.getBoolean(attrs.gradientEnabledId, false)
        // Gradient colors are read only when the gradient is enabled and both start and end colors
        // are set. A center color gives a three-stop gradient, otherwise two stops.
        if (attributes.hasValue(attrs.gradientStartColorId) && attributes.hasValue(attrs.gradientEndColorId) && gradientEnabled) {
            gradientColors = if (attributes.hasValue(attrs.gradientCenterColorId)) {
                intArrayOf(
                    attributes.getColor(attrs.gradientStartColorId, textColor),
                    attributes.getColor(attrs.gradientCenterColorId, textColor),
                    attributes.getColor(attrs.gradientEndColorId, textColor)
                )
            } else {
                intArrayOf(
                    attributes.getColor(attrs.gradientStartColorId, textColor),
                    attributes.getColor(attrs.gradientEndColorId, textColor)
                )
            }
        }

        strokeColor = attributes.getColor(attrs.textStrokeColorId, 1)

        shadowEnabled = attributes.hasValue(attrs.shadowEnabledId) &&
                attributes.getBoolean(attrs.shadowEnabledId, false)
        // Color and radius are read only when the shadow is enabled. Either one left unset stays
        // 0, so hasShadow reports false even if setShadowEnabled(true) is called later.
        if (shadowEnabled) {
            if (attributes.hasValue(attrs.shadowColorId)) {
                shadowColor = attributes.getColor(attrs.shadowColorId, Color.TRANSPARENT)
            }
            if (attributes.hasValue(attrs.shadowRadiusId)) {
                shadowRadius = attributes.getDimensionPixelSize(attrs.shadowRadiusId, 0)
            }
        }

        // An unmapped font value other than -1 falls back to defaultFontAsset. A value of -1
        // leaves the current typeface alone.
        if (attributes.hasValue(attrs.fontId)) {
            val font = attributes.getInteger(attrs.fontId, 0)
            if (attrs.fontAssets.containsKey(font)) {
                val typeface = Typeface.createFromAsset(
                    textView.context.assets,
                    attrs.fontAssets.getValue(font)
                )
                textView.typeface = typeface
            } else {
                if (font != -1) {
                    textView.typeface = Typeface.createFromAsset(
                        textView.context.assets,
                        attrs.defaultFontAsset
                    )
                }
            }
        }
    }

    fun setShadowEnabled(enabled: Boolean) = apply {
        this.shadowEnabled = enabled
    }

    internal fun hasGradient(): Boolean {
        // Needs both a non-empty color array and the flag, so clearing gradientEnabled later hides
        // the gradient without discarding the colors.
        return gradientColors?.isNotEmpty() == true && gradientEnabled
    }

    fun setShadowColor(color: Int) = apply {
        this.shadowColor = color
    }

    internal fun hasShadow(): Boolean {
        return shadowColor != Color.TRANSPARENT && shadowRadius > 0 && shadowEnabled
    }

    fun setTextColor(textColor: Int) = apply {
        this.textColor = textColor
    }

    fun createColorStateList(): ColorStateList {
        return ColorStateList.valueOf(textColor)
    }

    fun apply() {
        textView.setTextColor(createColorStateList())
        // The text is rewrapped only when an effect is active; otherwise only the color changes.
        if (hasGradient() || hasShadow()) {
            textView.text = buildSpannable(textView.text)
        }
    }

    internal fun buildSpannable(source: CharSequence): SpannableString {
        var gradient: GradientSpan? = null
        var shadow: ShadowSpan? = null
        if (hasGradient()) {
            gradient = GradientSpan().apply {
                this.setColors(gradientColors)
                this.setStrokeColor(strokeColor)
                this.setDash(null)
            }
        }
        if (hasShadow()) {
            shadow = ShadowSpan().apply {
                this.setColor(shadowColor)
                this.setRadius(shadowRadius)
            }
        }
        val spannable = SpannableString(source)
        // Only one span is set, covering the whole text as exclusive-exclusive, so text inserted
        // at either edge is not styled. With both effects, shadow and gradient go into one
        // combined span. With a shadow alone, the shadow is paired with a solid span in textColor.
        if (gradient != null && shadow != null) {
            spannable.setSpan(
                CombinedSpan(shadow, gradient),
                0,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else if (gradient != null) {
            spannable.setSpan(gradient, 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else if (shadow != null) {
            val solid = SolidColorSpan().apply {
                this.setColor(textColor)
            }
            spannable.setSpan(
                CombinedSpan(shadow, solid),
                0,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }
}

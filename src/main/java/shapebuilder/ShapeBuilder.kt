/*
 * Turns shape attributes read from a TypedArray into a GradientBuilder configuration and applies
 * the result to a view. Every attribute is read during construction, in field initializers or in
 * init, so the caller can recycle the array before calling apply(). apply() copies the fields into
 * the builder and gives the view a drawable only when a stroke color, fill color or gradient was
 * supplied.
 */
package shapebuilder

import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.Keep
import attrsource.AttrSource
import gradient.GradientBuilder

@Keep
class ShapeBuilder(
        private val view: View,
        private val attributes: TypedArray,
        private val attrIds: AttrSource
) {

    private val gradientBuilder: GradientBuilder = GradientBuilder()

    // Default stroke color; the drawable is applied only when a color was set
    @JvmField val noColorMarker = 1

    private var radius: Float = attributes.getDimension(attrIds.radiusAttr, 0f)


    private var fillColor: Int = attributes.getColor(attrIds.fillColorAttr, 0)


    private var strokeWidth: Float = attributes.getDimension(attrIds.strokeWidthAttr, 0f)


    private var strokeDashWidth: Float = attributes.getDimension(attrIds.strokeDashWidthAttr, 0f)


    private var shapeType: Int = attributes.getInt(attrIds.shapeTypeAttr, GradientDrawable.RECTANGLE)


    private var strokeDashGap: Float = attributes.getDimension(attrIds.strokeDashGapAttr, 0f)


    private var strokeColor: Int = attributes.getColor(attrIds.strokeColorAttr, noColorMarker)

    /**
     * Shared fallback for the four corner radii below, so one attribute can round every corner
     * that has no value of its own.
     */
    private val defaultFullRadius = attributes.getDimension(attrIds.defaultDimensionAttr, 0f)


    private var topLeftRadius: Float = attributes.getDimension(attrIds.topLeftRadiusAttr, defaultFullRadius)


    private var topRightRadius: Float = attributes.getDimension(attrIds.topRightRadiusAttr, defaultFullRadius)


    private var bottomRightRadius: Float = attributes.getDimension(attrIds.bottomRightRadiusAttr, defaultFullRadius)


    private var bottomLeftRadius: Float = attributes.getDimension(attrIds.bottomLeftRadiusAttr, defaultFullRadius)

    private var shadowColor: Int = attributes.getColor(attrIds.shadowColorAttr, 0)

    private var gradientColors: IntArray? = null

    private var gradientOrientation: Int = 0


    private var gradientRadius: Int = 0

    init {
        attributes.apply {
            gradientBuilder.shadowColor = getColor(attrIds.shadowColorAttr, 0)


            // A gradient needs both a start and an end color; a center color alone is ignored, and
            // with all three present the array has three entries, otherwise two.
            if (hasValue(attrIds.gradientStartColorAttr) && hasValue(attrIds.gradientEndColorAttr)) {
                gradientColors = if (hasValue(attrIds.gradientCenterColorAttr)) {
                    intArrayOf(
                            getColor(attrIds.gradientStartColorAttr, 0),
                            getColor(attrIds.gradientCenterColorAttr, 0),
                            getColor(attrIds.gradientEndColorAttr, 0)
                    )
                } else
                    intArrayOf(
                            getColor(attrIds.gradientStartColorAttr, 0),
                            getColor(attrIds.gradientEndColorAttr, 0)
                    )
                gradientOrientation = getInteger(attrIds.gradientOrientationAttr, GradientDrawable.RECTANGLE)

                // Read as a float and truncated, so 12.9 becomes 12.
                gradientRadius = getFloat(attrIds.gradientRadiusAttr, 0f).toInt()
            }
        }
    }


    fun apply() {
        gradientBuilder.apply {
            shape = shapeType
            // -0x1 is 0xFFFFFFFF, opaque white as an ARGB color int.
            defaultColor = -0x1
            defaultStrokeColor = -0x1
            cornerRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
            // Without gradient colors the solid color falls back to the stroke color field, which
            // still holds the marker 1 when no stroke color was given.
            gradientColors?.let {
                if (it.isNotEmpty()) {
                    gradientOrientation(gradientOrientation)
                    gradientRadius = this@ShapeBuilder.gradientRadius
                    when (it.size) {
                        2 -> gradientColors(it[0], it[1])
                        3 -> gradientColors(it[0], it[1], it[2])
                    }
                } else solidColor = strokeColor
            } ?: run { solidColor = strokeColor }
            // Dimensions are truncated to whole pixels here, so a 2.5 px stroke width becomes 2.
            strokeDashGap = this@ShapeBuilder.strokeDashGap.toInt()
            radius = this@ShapeBuilder.radius.toInt()
            fillColor = this@ShapeBuilder.fillColor
            strokeWidth = this@ShapeBuilder.strokeWidth.toInt()
            strokeDashWidth = this@ShapeBuilder.strokeDashWidth.toInt()
            shadowColor = this@ShapeBuilder.shadowColor
            // With no stroke color, a fill of 0 and no gradient, nothing is applied and the view
            // keeps its existing background.
            if (strokeColor != noColorMarker || fillColor != 0 || gradientColors != null) {
                applyTo(view)
            }
        }
    }
}

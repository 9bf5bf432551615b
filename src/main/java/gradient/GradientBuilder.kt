/*
 * Collects shape settings, and applyTo builds a fresh GradientDrawable from them as a view's
 * background. Gradient colours take precedence over the solid fill, and a positive radius over
 * per-corner radii. A stroke is drawn only when strokeWidth is positive.
 */
package gradient

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View

/** Builds the GradientDrawable a ShapeBuilder describes and sets it as a view's background. */
class GradientBuilder {

    var shape: Int = GradientDrawable.RECTANGLE

    /** Fill used when neither a solid colour nor gradient colours were given. */
    var defaultColor: Int = 0

    /** Stroke colour used when no stroke colour ([fillColor]) was given. */
    var defaultStrokeColor: Int = 0

    var solidColor: Int? = null

    /** The stroke's colour. */
    var fillColor: Int = 0

    var radius: Int = 0

    var gradientRadius: Int = 0

    var strokeWidth: Int = 0

    var strokeDashWidth: Int = 0

    var strokeDashGap: Int = 0

    var shadowColor: Int = 0

    private var radii: FloatArray? = null

    private var colors: IntArray? = null

    private var orientation = GradientDrawable.Orientation.TOP_BOTTOM

    fun cornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        // GradientDrawable takes an x and a y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left, so each value is doubled; for example, (8, 0, 0, 8) rounds
        // only the left corners.
        radii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
    }

    fun gradientOrientation(orientation: Int) {
        // Indexes into the declared order of Orientation, with TOP_BOTTOM at 0; anything outside
        // 0..7 throws ArrayIndexOutOfBoundsException.
        this.orientation = GradientDrawable.Orientation.values()[orientation]
    }

    fun gradientColors(vararg colors: Int) {
        this.colors = colors
    }

    fun applyTo(view: View) {
        val drawable = GradientDrawable()
        drawable.shape = shape
        // With no positive radius and no cornerRadii call, radii is null and the corners stay
        // square.
        if (radius > 0) drawable.cornerRadius = radius.toFloat() else drawable.cornerRadii = radii
        val gradient = colors
        if (gradient != null) {
            drawable.orientation = orientation
            drawable.colors = gradient
            if (gradientRadius > 0) {
                drawable.gradientType = GradientDrawable.RADIAL_GRADIENT
                drawable.gradientRadius = gradientRadius.toFloat()
            }
        } else {
            drawable.setColor(solidColor ?: defaultColor)
        }
        if (strokeWidth > 0) {
            // A fillColor of 0 counts as unset and falls back to defaultStrokeColor.
            val stroke = if (fillColor != 0) fillColor else defaultStrokeColor
            drawable.setStroke(strokeWidth, stroke, strokeDashWidth.toFloat(), strokeDashGap.toFloat())
        }
        view.background = drawable
        if (shadowColor != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.outlineAmbientShadowColor = shadowColor
            view.outlineSpotShadowColor = shadowColor
        }
    }
}

package attrsource

import androidx.annotation.Keep

/** TypedArray indices of the shape attributes ShapeBuilder reads. */
@Keep
interface AttrSource {

  val defaultDimensionAttr: Int

  val bottomRightRadiusAttr: Int

  val bottomLeftRadiusAttr: Int

  val topLeftRadiusAttr: Int

  val topRightRadiusAttr: Int

  val fillColorAttr: Int

  val strokeWidthAttr: Int

  val strokeDashWidthAttr: Int

  val radiusAttr: Int

  val strokeColorAttr: Int

  val gradientCenterColorAttr: Int

  val gradientEndColorAttr: Int

  val gradientRadiusAttr: Int

  val gradientStartColorAttr: Int

  val gradientOrientationAttr: Int

  val shadowColorAttr: Int

  val strokeDashGapAttr: Int

  val shapeTypeAttr: Int
}

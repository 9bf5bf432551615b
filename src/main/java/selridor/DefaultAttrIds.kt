/*
 * Supplies fixed attribute indices for both AttrIds and AttrSource; ShapeBuilder passes the
 * AttrSource ones to TypedArray getters, so each must match the position of its attribute in the
 * styleable array being read.
 */
package selridor

import attrsource.AttrSource

class DefaultAttrIds : AttrIds, AttrSource {
  override val topLeftRadiusAttr: Int = 3
  override val topRightRadiusAttr: Int = 4
  override val bottomRightRadiusAttr: Int = 1
  override val bottomLeftRadiusAttr: Int = 2
  override val defaultDimensionAttr: Int = 0
  override val fillColorAttr: Int = 5
  override val strokeWidthAttr: Int = 6
  override val strokeDashWidthAttr: Int = 7
  override val radiusAttr: Int = 8
  override val strokeColorAttr: Int = 9
  override val gradientCenterColorAttr: Int = 10
  override val gradientEndColorAttr: Int = 11
  override val gradientRadiusAttr: Int = 12
  override val gradientStartColorAttr: Int = 13
  override val gradientOrientationAttr: Int = 14
  override val shadowColorAttr: Int = 15
  override val strokeDashGapAttr: Int = 16
  override val shapeTypeAttr: Int = 17
  /**
   * The font settings are mutable and start empty, unlike the fixed indices.
   */
  override var fontAssets: Map<Int, String> = mapOf()
  override var defaultFontAsset: String = ""

  /**
   * The AttrIds indices run from 18 to 26, after the AttrSource ones end at 17, so no two indices
   * collide.
   */
  override val gradientEnabledId: Int = 20

  override val gradientStartColorId: Int = 22

  override val gradientCenterColorId: Int = 18

  override val fontId: Int = 26

  override val shadowRadiusId: Int = 25

  override val textStrokeColorId: Int = 21

  override val shadowEnabledId: Int = 24

  override val shadowColorId: Int = 23

  override val gradientEndColorId: Int = 19
}

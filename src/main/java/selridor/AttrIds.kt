/*
 * Declares attribute indices for gradient, shadow, stroke color and font settings, plus a font
 * asset map and default asset.
 */
package selridor

import androidx.annotation.Keep

@Keep
interface AttrIds {

  val fontAssets: Map<Int, String>

  val defaultFontAsset: String

  val gradientEnabledId: Int

  val gradientStartColorId: Int

  val gradientCenterColorId: Int

  val fontId: Int

  val shadowRadiusId: Int

  val textStrokeColorId: Int

  val shadowEnabledId: Int

  val shadowColorId: Int

  val gradientEndColorId: Int
}

package selridor

import androidx.annotation.Keep

@Keep
interface AttrIds {

  val attrNames: Map<Int, String>

  val defaultFontAsset: String

  val shapeTypeId: Int

  val gradientEndId: Int

  val strokeWidthId: Int

  val strokeDashWidthId: Int

  val shadowRadiusId: Int

  val cornerId: Int

  val strokeColorId: Int

  val fillColorId: Int

  val backgroundId: Int
}

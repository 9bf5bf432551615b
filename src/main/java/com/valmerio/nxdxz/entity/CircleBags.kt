/*
 * Bundles a nullable Int list (ad), an Int circleTime and a nullable String-to-Int TreeMap (noad)
 * as a Parcelize-generated Parcelable bean. Equality and hashing rely on the collections' own
 * content-based equals and hashCode.
 */
package com.valmerio.nxdxz.entity

import decoder.StringDecoder
import android.os.Parcelable
import com.dreamlin.data_core.model.BaseBean
import java.util.TreeMap
import kotlinx.parcelize.Parcelize

@Parcelize
data class CircleBags(

  var ad: List<Int>? = null,
  var circleTime: Int = 0,
  var noad: TreeMap<String,Int>? = null
):BaseBean(),Parcelable {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CircleBags) return false
    if (ad != other.ad) return false
    if (circleTime != other.circleTime) return false
    // Map equality compares key-value entries, so two TreeMaps holding the same entries are equal.
    if (noad != other.noad) return false


    return true
  }

  override fun hashCode(): Int {
    var result = ad?.hashCode() ?: 0
    // circleTime enters the hash directly: with ad=null, circleTime=5 and noad=null, this gives
    // 31*0+5 = 5, then the next line gives 31*5+0 = 155.
    result = 31 * result + circleTime
    result = 31 * result + (noad?.hashCode() ?: 0)
    return result
  }


  override fun toString(): String {
    return StringBuilder(StringDecoder.decode("", ""))
      .append(ad)
      .append(StringDecoder.decode("", ""))
      .append(circleTime)
      .append(StringDecoder.decode("", ""))
      .append(noad)
      .append(")")
      .toString()
  }


  override fun describeContents(): Int {
    return 0
  }
}

/*
 * Holds two Long values, disapTime and showTime, as a BaseBean data class whose equals, hashCode
 * and toString each use both fields in that order.
 */
package com.valmerio.nxdxz.entity

import decoder.StringDecoder
import com.dreamlin.data_core.model.BaseBean

data class Box(

  var disapTime: Long = 0,
  var showTime: Long = 0

):BaseBean(){

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Box) return false
    if (disapTime != other.disapTime) return false
    if (showTime != other.showTime) return false

    return true
  }

  override fun hashCode(): Int {
    // Multiplying the first hash by 31 keeps swapped values apart: (1, 2) gives 31*1+2 = 33, while
    // (2, 1) gives 31*2+1 = 63.
    return 31 * disapTime.hashCode() + showTime.hashCode()
  }

  override fun toString(): String {
    return StringBuilder(StringDecoder.decode("", ""))
      .append(disapTime)
      .append(StringDecoder.decode("", ""))
      .append(showTime)
      .append(")")
      .toString()
  }

}

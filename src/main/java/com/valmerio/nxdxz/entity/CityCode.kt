/*
 * Wraps a single Int cityCode with no default, so callers must always supply it, and equality and
 * hashing reduce to that Int.
 */
package com.valmerio.nxdxz.entity

import decoder.StringDecoder

data class CityCode(

  var cityCode: Int

){

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CityCode) return false
    return cityCode == other.cityCode
  }

  override fun hashCode(): Int {
    // The code itself is the hash, so equal codes hash alike and distinct codes never collide.
    return cityCode
  }

  override fun toString(): String {
    return StringBuilder(StringDecoder.decode("", ""))
      .append(cityCode)
      .append(")")
      .toString()
  }


}

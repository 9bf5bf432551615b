/*
 * Carries two nullable Int amounts, bagCash and goldCash, each defaulting to 0. Equality, hashing
 * and string form cover both, and equals treats null as different from 0.
 */
package com.valmerio.nxdxz.entity

import decoder.StringDecoder
import com.dreamlin.data_core.model.BaseBean

data class CanCash(

  var bagCash: Int? = 0,
  var goldCash: Int? = 0

):BaseBean(){

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CanCash) return false
    if (bagCash != other.bagCash) return false
    if (goldCash != other.goldCash) return false
    return true
  }

  override fun hashCode(): Int {
    // A null field hashes to 0, the same as a field holding 0, so null and 0 share a hash while
    // equals still tells them apart.
    var result = bagCash?.hashCode() ?: 0
    result = 31 * result + (goldCash?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return StringBuilder(StringDecoder.decode("", ""))
      .append(bagCash)
      .append(StringDecoder.decode("", ""))
      .append(goldCash)
      .append(")")
      .toString()
  }

}

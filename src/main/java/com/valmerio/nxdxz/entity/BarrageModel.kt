/*
 * Holds a nickname and an optional photo URL as a BaseBean data class, with hand-written equality,
 * hashing and string form that all cover both fields.
 */
package com.valmerio.nxdxz.entity

import decoder.StringDecoder
import com.dreamlin.data_core.model.BaseBean

data class BarrageModel (

  var nickName:String = "",
  var photoUrl:String? = ""

): BaseBean(){

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BarrageModel) return false

    if (nickName != other.nickName) return false
    if (photoUrl != other.photoUrl) return false

    return true
  }

  override fun hashCode(): Int {
    var result = nickName.hashCode()
    // A null photoUrl contributes 0 here, which matches equals treating two null URLs as equal.
    result = 31 * result + (photoUrl?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return StringBuilder(StringDecoder.decode("", ""))
      .append(nickName)
      .append(StringDecoder.decode("", ""))
      .append(photoUrl)
      .append(")")
      .toString()
  }

}

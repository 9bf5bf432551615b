/*
 * Keeps a count, curCount, together with a lastRecord string as a plain data class rather than a
 * BaseBean. Its equals, hashCode and toString use both fields.
 */
package com.valmerio.nxdxz.entity

import decoder.StringDecoder

data class CircleRecord(

  var curCount: Int = 0,
  var lastRecord: String = ""

){

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CircleRecord) return false
    if (curCount != other.curCount) return false
    if (lastRecord != other.lastRecord) return false

    return true
  }

  override fun hashCode(): Int {
    // The hash starts from the raw count, so curCount 2 with a lastRecord hashing to h gives 62 +
    // h.
    var result = curCount
    result = 31 * result + lastRecord.hashCode()
    return result
  }

  override fun toString(): String {
    return StringBuilder(StringDecoder.decode("", ""))
      .append(curCount)
      .append(StringDecoder.decode("", ""))
      .append(lastRecord)
      .append(")")
      .toString()
  }

}

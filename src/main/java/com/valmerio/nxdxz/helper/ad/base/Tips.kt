/*
 * Holds one piece of text content with a color string and a newline flag.
 */
package com.valmerio.nxdxz.helper.ad.base

import com.dreamlin.data_core.model.BaseBean

data class Tips(
  var content: String,
  var color: String,
  var newline: Boolean
) : BaseBean()

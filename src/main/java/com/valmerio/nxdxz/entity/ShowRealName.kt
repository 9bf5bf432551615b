/*
 * Data holder for three flags, extending BaseBean; only isShow must be supplied.
 */
package com.valmerio.nxdxz.entity

import com.dreamlin.data_core.model.BaseBean

data class ShowRealName(
    var isShow: Boolean, var adultSymbol: Boolean? = null, var isChannelMatch: Boolean = false
) : BaseBean()

/*
 * Holds one friend's nickname, image, state, tribute and video counts, with helpers that scale
 * tribute values by ten thousand.
 */
package com.valmerio.nxdxz.entity

import com.dreamlin.data_core.model.BaseBean

data class Friends(
    var nickName: String = "",
    var image: String? = null,
    var state: Int = 0,
    var tribute: Int = 0,
    var totalTribute: Int = 0,
    var videoCount: Int = 0,
    var videoTarget: Int = 0,
    var createTime: Long = 0,
) : BaseBean() {

    /**
     * 单位转换为万
     */
    fun convertTotalUnit(): Float {
        // Float division keeps the fraction, so 12500 becomes 1.25 rather than 1.
        return (totalTribute / 10000f)
    }

    /**
     * 单位转换为万
     */
    fun convertUnit(): Float {
        return (tribute / 10000f)
    }

}

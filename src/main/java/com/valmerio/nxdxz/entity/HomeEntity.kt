/*
 * Gson model for a server response. The JSON keys forceWinTimes and boxLeftTimes fill
 * falseTouchIgnore and lave. Every other property is read from the key with its own name.
 */
package com.valmerio.nxdxz.entity

import com.google.gson.annotations.SerializedName
import com.dreamlin.data_core.model.BaseBean

/**
 * Each property is mutable and has a default value, either zero or null.
 */
data class HomeEntity(
    var box: Box? = null,

    var canCash: CanCash? = null,
    var circleBags: CircleBags? = null,
    var falseTouch: Int? = 0,

    @SerializedName("forceWinTimes")
    var falseTouchIgnore: Int? = 0,

    @SerializedName("boxLeftTimes")
    var lave: Int? = 0,

    var gold: Int? = 0,
    var redBag: Int? = 0,
    var newerBag: Int? = 0,
    var newerGold: Int? = 0,
    var taskRev: Int? = 0,
    var maxGoldRange: ArrayList<Int>? = null
):BaseBean()

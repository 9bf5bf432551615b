/*
 * Gson model for a product entry. Reward is read from the "cash" key, or from the alternate
 * "reward" key, and written back as "cash". Target is the only non-nullable field.
 */
package com.valmerio.nxdxz.entity

import com.google.gson.annotations.SerializedName
import com.dreamlin.data_core.model.BaseBean

data class Product(
    @SerializedName(value = "id")
    val id: Int? = 0,
    @SerializedName(alternate = ["reward"], value = "cash")
    val reward: Int? = 0,
    @SerializedName(value = "status")
    var status: Int? = 0,
    @SerializedName(value = "target")
    val target: Int = 0,
    @SerializedName(value = "discount")
    val discount: Int? = 0,
    @SerializedName(value = "friendsCount")
    val friendsCount: Int? = 0

) : BaseBean()

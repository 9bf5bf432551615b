package com.valmerio.nxdxz.entity

import com.google.gson.annotations.SerializedName as JsonName
import com.dreamlin.data_core.model.BaseBean

data class Product(
    @JsonName(value = "id")
    val id: Int? = 0,
    @JsonName(alternate = ["reward"], value = "cash")
    val reward: Int? = 0,
    @JsonName(value = "status")
    var status: Int? = 0,
    @JsonName(value = "target")
    val target: Int = 0,
    @JsonName(value = "discount")
    val discount: Int? = 0,
    @JsonName(value = "friendsCount")
    val friendsCount: Int? = 0

) : BaseBean()

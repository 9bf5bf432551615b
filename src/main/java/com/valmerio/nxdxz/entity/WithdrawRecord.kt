/*
 * Gson-mapped withdrawal history entry, with each JSON key matching its property name; every field
 * is nullable, so readers must handle null as well as defaults.
 */
package com.valmerio.nxdxz.entity

import com.google.gson.annotations.SerializedName

data class WithdrawRecord(
    @SerializedName("amount")
    val amount: Int? = 0,
    @SerializedName("channel")
    val channel: Int? = 0,
    @SerializedName("createTime")
    val createTime: String? = "",
    @SerializedName("status")
    val status: Int? = 0,
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("updateTime")
    val updateTime: String? = ""
)

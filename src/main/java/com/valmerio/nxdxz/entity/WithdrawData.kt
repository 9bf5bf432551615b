/*
 * Gson-mapped withdrawal payload, with the JSON key productList filling itemList.
 */
package com.valmerio.nxdxz.entity

import com.google.gson.annotations.SerializedName

data class WithdrawData(
    @SerializedName("amount")
    val amount: Int? = 0,
    @SerializedName("productList")
    val itemList: List<Product>? = listOf()
)

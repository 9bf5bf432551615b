/*
 * Holds one market post with its author, price, text, images and counters, and can be passed as
 * either a Parcelable or a Serializable object.
 */
package com.valmerio.nxdxz.entity

import android.os.Parcelable
import com.dreamlin.data_core.model.BaseBean
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the primary constructor, so a new field must be a
 * constructor property to be carried.
 */
@Parcelize
data class MarketItem(
    var comment_num: Int = 0,
    var creattime: Long = 0,
    var content: String = "",
    var follow: Int = 0,
    var id: Int = 0,
    var is_buy: Int = 0,
    var like_num: Int = 0,
    var nick_name: String = "",
    var pic: String = "",
    var pics: List<String> = listOf(),
    var price: String = "",
    var title: String = "",
    var user_id: Int = 0,

    ) : BaseBean(), Parcelable, Serializable

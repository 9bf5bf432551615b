package com.valmerio.nxdxz.business.market.fakeshell

import android.os.Parcelable
import com.dreamlin.data_core.model.BaseBean
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MListBean(
    val image: String,
    val imageTop: String,
    val imageCenter: String,
    val title: String,
    val cot: CharSequence,
) : BaseBean(), Parcelable, Serializable

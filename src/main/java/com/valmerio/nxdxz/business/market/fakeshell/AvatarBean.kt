package com.valmerio.nxdxz.business.market.fakeshell

import android.os.Parcelable
import com.dreamlin.data_core.model.BaseBean
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AvatarBean(
    val images: List<String>,
    val title: String,
) : BaseBean(), Parcelable, Serializable

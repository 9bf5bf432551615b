package com.valmerio.nxdxz.entity

import decoder.StringDecoder

import com.google.gson.annotations.SerializedName as xu3xyaHzQ_2

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SimpleVideoBean(
    var id: String = StringDecoder.decode("", ""),
    @xu3xyaHzQ_2(value = "name", alternate = ["appName"])
    var name: String = "",
    var thumb: String = "",
    @xu3xyaHzQ_2(value = "url", alternate = ["videoUrl"])
    var url: String = "",
): Parcelable

/*
 * Parcelable video record with id, name, thumb and url, read by Gson, which accepts "name" or
 * "appName" and "url" or "videoUrl" as keys.
 */
package com.valmerio.nxdxz.entity

import decoder.StringDecoder

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SimpleVideoBean(
    var id: String = StringDecoder.decode("", ""),
    @SerializedName(value = "name", alternate = ["appName"])
    var name: String = "",
    var thumb: String = "",
    @SerializedName(value = "url", alternate = ["videoUrl"])
    var url: String = "",
): Parcelable

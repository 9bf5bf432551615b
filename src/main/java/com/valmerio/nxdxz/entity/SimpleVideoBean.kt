package com.valmerio.nxdxz.entity

import DUtdgP1M2Y.zew9WhYlLS

import PDUwwWGr9e.xu3xyaHzQ_2

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SimpleVideoBean(
    var id: String = zew9WhYlLS.wuzZMCzeQS("", ""),
    @xu3xyaHzQ_2(value = "name", alternate = ["appName"])
    var name: String = "",
    var thumb: String = "",
    @xu3xyaHzQ_2(value = "url", alternate = ["videoUrl"])
    var url: String = "",
): Parcelable

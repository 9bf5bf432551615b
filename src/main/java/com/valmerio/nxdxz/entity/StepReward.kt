package com.valmerio.nxdxz.entity

import com.google.gson.annotations.SerializedName as xu3xyaHzQ_2

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class StepReward(
    @xu3xyaHzQ_2("first_step_reward") var firstRange: List<Int> = listOf(),
    @xu3xyaHzQ_2("first_step_show") var firstLimit: Int = 0,
    @xu3xyaHzQ_2("second_step_show") var secondLimit: Int = 0,
): Parcelable

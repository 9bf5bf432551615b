/*
 * Parcelable step-reward settings read by Gson: an Int list under first_step_reward and two Int
 * limits under first_step_show and second_step_show.
 */
package com.valmerio.nxdxz.entity

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Gson leaves an absent key at an empty list or 0.
 */
@Parcelize
data class StepReward(
    @SerializedName("first_step_reward") var firstRange: List<Int> = listOf(),
    @SerializedName("first_step_show") var firstLimit: Int = 0,
    @SerializedName("second_step_show") var secondLimit: Int = 0,
): Parcelable

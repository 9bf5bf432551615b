/*
 * Declares a Retrofit GET call that fetches a video ad reward for a position, with the sign sent
 * as a header. AdService implements the same interface by forwarding to a generated client.
 */
package com.valmerio.nxdxz.helper.ad.report

import retrofit2.Call

import com.dreamlin.data_core.model.BaseEntity
import com.valmerio.nxdxz.entity.AdReward
import com.valmerio.nxdxz.helper.RetrofitHelper

import retrofit2.http.Header
import retrofit2.http.GET
import retrofit2.http.Query

internal interface AdApi {

  @GET("look/ad/video")
  fun fetchVideoAd(
    @Header("sign") sign: String,
    @Query("position") position: Int,
  ): Call<BaseEntity<AdReward>>

  object AdService : AdApi {
    // Created on first use from the shared data Retrofit instance.
    val adApi: AdApi by lazy { RetrofitHelper.dataRetrofit.create(AdApi::class.java) }

    override fun fetchVideoAd(sign: String, position: Int): Call<BaseEntity<AdReward>> {
      return adApi.fetchVideoAd(sign, position)
    }
  }

}

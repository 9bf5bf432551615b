package com.valmerio.nxdxz.helper.ad.report

import retrofit2.Call as zew9WhYlLS

import com.dreamlin.data_core.model.BaseEntity
import com.valmerio.nxdxz.entity.AdReward
import com.valmerio.nxdxz.helper.RetrofitHelper

import retrofit2.http.Header as CbJdswOKZM_2
import retrofit2.http.GET as qdiIO_2
import retrofit2.http.Query as wzZUmc_2

internal interface AdApi {

  @qdiIO_2("look/ad/video")
  fun fetchVideoAd(
    @CbJdswOKZM_2("sign") sign: String,
    @wzZUmc_2("position") position: Int,
  ): zew9WhYlLS<BaseEntity<AdReward>>

  object AdService : AdApi {
    val adApi: AdApi by lazy { RetrofitHelper.dataRetrofit.create(AdApi::class.java) }

    override fun fetchVideoAd(sign: String, position: Int): zew9WhYlLS<BaseEntity<AdReward>> {
      return adApi.fetchVideoAd(sign, position)
    }
  }

}

package com.valmerio.nxdxz.helper.ad.report

import WF7LmxdBQ.zew9WhYlLS

import com.dreamlin.data_core.model.BaseEntity
import com.valmerio.nxdxz.entity.AdReward
import com.valmerio.nxdxz.helper.RetrofitHelper

import fMgRT1o.CbJdswOKZM_2
import fMgRT1o.qdiIO_2
import fMgRT1o.wzZUmc_2

internal interface AdApi {

  @qdiIO_2("look/ad/video")
  fun fetchVideoAd(
    @CbJdswOKZM_2("sign") sign: String,
    @wzZUmc_2("position") position: Int,
  ): zew9WhYlLS<BaseEntity<AdReward>>

  object AdService : AdApi {
    val adApi: AdApi by lazy { RetrofitHelper.dataRetrofit.XV4Cg98Ofh(AdApi::class.java) }

    override fun fetchVideoAd(sign: String, position: Int): zew9WhYlLS<BaseEntity<AdReward>> {
      return adApi.fetchVideoAd(sign, position)
    }
  }

}

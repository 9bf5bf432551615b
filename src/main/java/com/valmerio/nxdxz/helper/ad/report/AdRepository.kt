/*
 * Reports a video ad and returns either an Exception or the AdReward. Network checks connectivity
 * first: when online, it builds the AdService call and passes it to the inherited request helper;
 * when offline, it returns a NetworkException without building a call. Share holds one lazily
 * created Network.
 */
package com.valmerio.nxdxz.helper.ad.report

import com.dreamlin.base.ui.BaseApplication
import com.dreamlin.data_core.exceptions.NetworkException
import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.helper.NetworkHandler
import com.dreamlin.data_core.repository.BaseRepository
import com.valmerio.nxdxz.entity.AdReward

interface AdRepository :BaseRepository{

  fun videoReport(request: AdRequest): Either<Exception, AdReward>

  class Network : AdRepository {

    override fun videoReport(adRequest: AdRequest): Either<Exception, AdReward> {
      return when (NetworkHandler.isNetworkAvailable(BaseApplication.context)) {
        true -> request(
          AdApi.AdService.fetchVideoAd(adRequest.sign, adRequest.position),
          { it },
          AdReward()
        )
        false -> Either.Left(NetworkException())
      }
    }
  }

  // taskId is accepted but not kept
  class AdRequest(val sign: String, val position: Int, taskId: Int? = null)

  object Share {
    val repository: AdRepository.Network by lazy { AdRepository.Network() }
  }
}

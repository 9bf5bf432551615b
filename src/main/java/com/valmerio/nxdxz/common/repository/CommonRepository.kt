/*
 * Fetches app-wide data from CommonApi (common configs, whether real-name verification is needed,
 * ID-card verification, version checks and a video list) and wraps each outcome in Either. Every
 * Network method first checks connectivity through NetworkHandler with the application context.
 * When offline, it returns Left(NetworkException) without touching the service. Otherwise it
 * passes the service call, an identity mapper and a default entity to request or requestFree from
 * BaseRepository. Callers reach the shared Network instance through Share.repository.
 */
package com.valmerio.nxdxz.common.repository

import decoder.StringDecoder
import com.dreamlin.base.ui.BaseApplication
import com.dreamlin.data_core.exceptions.NetworkException
import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.functional.Either.Left
import com.dreamlin.data_core.helper.NetworkHandler
import com.dreamlin.data_core.repository.BaseRepository
import com.valmerio.nxdxz.common.service.CommonApi
import com.valmerio.nxdxz.config.ProConfigs
import com.valmerio.nxdxz.entity.CommonConfig
import com.valmerio.nxdxz.entity.FakeVideoList
import com.valmerio.nxdxz.entity.Resp
import com.valmerio.nxdxz.entity.ShowRealName
import com.valmerio.nxdxz.entity.VersionCheckEntity
import java.util.HashMap
import okhttp3.RequestBody

interface CommonRepository : BaseRepository {
    companion object Share {
        /**
         * The instance is created on first access, and lazy's default synchronized mode makes
         * concurrent first callers share one Network.
         */
        val repository: CommonRepository by lazy { CommonRepository.Network() }
    }

    class Network : CommonRepository {
        override fun getCommonConfigs(): Either<Exception, CommonConfig> {
            // The when over a Boolean covers both cases, so no service call is built while the
            // network is unavailable.
            return when (NetworkHandler.isNetworkAvailable(BaseApplication.context)) {
                true -> request(
                    CommonApi.CommonService.instance.getCommonConfig(),
                    { commonConfig -> commonConfig }, CommonConfig()
                )
                false -> Left(NetworkException())
            }
        }

        /**
         * The map is forwarded unchanged as the fetchRealName parameters, and ShowRealName(false)
         * is the default entity handed to request.
         */
        override fun queryInfNeedRealName(map: HashMap<String, Any>): Either<Exception, ShowRealName> {
            return when (NetworkHandler.isNetworkAvailable(BaseApplication.context)) {
                true -> request(
                    CommonApi.CommonService.instance.fetchRealName(map),
                    { showRealName -> showRealName }, ShowRealName(false)
                )
                false -> Left(NetworkException())
            }
        }

        override fun verifiedIdCard(body: RequestBody): Either<Exception, Resp> {
            return when (NetworkHandler.isNetworkAvailable(BaseApplication.context)) {
                // Only this method goes through requestFree, and its upload target is computed
                // again on each call.
                true -> requestFree(
                    CommonApi.CommonService.instance.uploadBody(
                        body,
                        "${if (ProConfigs.isTestEnv) StringDecoder.decode("", "") else StringDecoder.decode("", "")}${StringDecoder.decode("", "")}"
                    ),
                    { resp -> resp }, Resp("", false)
                )
                false -> Left(NetworkException())
            }
        }

        override fun checkVersion(): Either<Exception, VersionCheckEntity> {
            return when (NetworkHandler.isNetworkAvailable(BaseApplication.context)) {
                true -> request(
                    CommonApi.CommonService.instance.checkVersion(),
                    { versionCheckEntity -> versionCheckEntity },
                    VersionCheckEntity()
                )
                false -> Left(NetworkException())
            }
        }

        override fun pullFakeVideo(): Either<Exception, FakeVideoList> {
            return when (NetworkHandler.isNetworkAvailable(BaseApplication.context)) {
                true -> request(
                    CommonApi.CommonService.instance.getFakeVideoList(),
                    { fakeVideoList -> fakeVideoList },
                    FakeVideoList()
                )
                false -> Left(NetworkException())
            }
        }
    }

    /**
     * Each contract method returns Either, with an Exception on the Left side for offline or
     * failed calls.
     */
    fun checkVersion(): Either<Exception, VersionCheckEntity>

    fun verifiedIdCard(body: RequestBody): Either<Exception, Resp>

    fun getCommonConfigs(): Either<Exception, CommonConfig>

    fun queryInfNeedRealName(map: HashMap<String, Any>): Either<Exception, ShowRealName>

    fun pullFakeVideo(): Either<Exception, FakeVideoList>
}

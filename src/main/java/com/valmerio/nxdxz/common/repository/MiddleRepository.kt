package com.valmerio.nxdxz.common.repository

import com.dreamlin.base.ui.BaseApplication
import com.dreamlin.data_core.exceptions.NetworkException
import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.functional.Either.Left
import com.dreamlin.data_core.helper.NetworkHandler
import com.dreamlin.data_core.model.BaseEntity
import com.dreamlin.data_core.repository.BaseRepository
import com.valmerio.nxdxz.entity.AccessKey
import com.valmerio.nxdxz.helper.RetrofitHelper
import lock.LockStatus
import remote.ModeResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 登录、审核锁与各类上报 (middle 服务)
 */
interface MiddleRepository : BaseRepository {
    companion object Share {
        val repository: MiddleRepository by lazy { MiddleRepository.Network() }
    }

    @JvmSuppressWildcards
    interface MiddleApi {
        @POST("middle/loginByKey")
        fun loginByKey(@Body params: Map<String, Any?>): Call<BaseEntity<AccessKey>>

        @POST("middle/bindWechat")
        fun bindWechat(@Body params: Map<String, Any?>): Call<BaseEntity<AccessKey>>

        @POST("middle/uploadPkgList")
        fun uploadPkgList(@Body params: Map<String, Any?>): Call<BaseEntity<Any>>

        @POST("middle/queryLock")
        fun queryLock(@Body params: Map<String, Any?>): Call<BaseEntity<LockStatus>>

        @POST("middle/queryMode")
        fun queryMode(@Body params: Map<String, Any?>): Call<BaseEntity<ModeResult>>

        @POST("middle/uploadLbs")
        fun uploadLbs(@Body params: Map<String, Any?>): Call<BaseEntity<Boolean>>

        @POST("middle/reportRisk")
        fun reportRisk(@Body params: Map<String, Any?>): Call<BaseEntity<Any>>

        @POST("middle/reportUserInfo")
        fun reportUserInfo(@Body params: Map<String, Any?>): Call<BaseEntity<Any>>
    }

    class Network : MiddleRepository {
        private val api: MiddleApi by lazy { RetrofitHelper.middleRetrofit.create(MiddleApi::class.java) }

        private fun <R> online(block: () -> Either<Exception, R>): Either<Exception, R> =
            if (NetworkHandler.isNetworkAvailable(BaseApplication.context)) block() else Left(NetworkException())

        override fun loginByKey(params: Map<String, Any?>) = online { request(api.loginByKey(params), { it }, AccessKey()) }

        override fun bindWechat(params: Map<String, Any?>) = online { request(api.bindWechat(params), { it }, AccessKey()) }

        override fun uploadPkgList(params: Map<String, Any?>) = online { request(api.uploadPkgList(params), { it }, Any()) }

        override fun queryLock(params: Map<String, Any?>) = online { request(api.queryLock(params), { it }, LockStatus()) }

        override fun queryMode(params: Map<String, Any?>) = online { request(api.queryMode(params), { it }, ModeResult(0)) }

        override fun uploadLbs(params: Map<String, Any?>) = online { request(api.uploadLbs(params), { it }, false) }

        override fun reportRisk(params: Map<String, Any?>) = online { request(api.reportRisk(params), { it }, Any()) }

        override fun reportUserInfo(params: Map<String, Any?>) = online { request(api.reportUserInfo(params), { it }, Any()) }
    }

    fun loginByKey(params: Map<String, Any?>): Either<Exception, AccessKey>

    fun bindWechat(params: Map<String, Any?>): Either<Exception, AccessKey>

    fun uploadPkgList(params: Map<String, Any?>): Either<Exception, Any>

    fun queryLock(params: Map<String, Any?>): Either<Exception, LockStatus>

    fun queryMode(params: Map<String, Any?>): Either<Exception, ModeResult>

    fun uploadLbs(params: Map<String, Any?>): Either<Exception, Boolean>

    fun reportRisk(params: Map<String, Any?>): Either<Exception, Any>

    fun reportUserInfo(params: Map<String, Any?>): Either<Exception, Any>
}

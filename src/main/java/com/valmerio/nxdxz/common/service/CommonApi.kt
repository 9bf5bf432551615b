package com.valmerio.nxdxz.common.service

import com.dreamlin.data_core.model.BaseEntity
import com.valmerio.nxdxz.entity.CommonConfig
import com.valmerio.nxdxz.entity.FakeVideoList
import com.valmerio.nxdxz.entity.Resp
import com.valmerio.nxdxz.entity.ShowRealName
import com.valmerio.nxdxz.entity.VersionCheckEntity
import com.valmerio.nxdxz.helper.RetrofitHelper
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface CommonApi {

    @GET("common/config")
    fun getCommonConfig(): Call<BaseEntity<CommonConfig>>

    @POST("common/realName")
    fun fetchRealName(@Body map: HashMap<String, Any>): Call<BaseEntity<ShowRealName>>

    @POST
    fun uploadBody(@Body body: RequestBody, @Url url: String): Call<Resp>

    @GET("common/version")
    fun checkVersion(): Call<BaseEntity<VersionCheckEntity>>

    @GET("common/fakeVideos")
    fun getFakeVideoList(): Call<BaseEntity<FakeVideoList>>

    @POST("common/reportOnline")
    fun reportOnline(): Call<BaseEntity<Any>>

    object CommonService {
        val instance: CommonApi by lazy { RetrofitHelper.dataRetrofit.create(CommonApi::class.java) }
    }
}

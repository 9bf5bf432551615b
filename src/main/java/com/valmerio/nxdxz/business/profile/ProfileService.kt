/*
 * Implements ProfileApi by forwarding each call to a Retrofit-generated ProfileApi, which is
 * created from RetrofitHelper.dataRetrofit on first use and reused afterwards.
 */
package com.valmerio.nxdxz.business.profile

import retrofit2.Call
import app.profile.ProfileApi
import com.dreamlin.data_core.model.BaseEntity
import com.valmerio.nxdxz.entity.ShareUrl
import com.valmerio.nxdxz.helper.RetrofitHelper

object ProfileService : ProfileApi {

    private val lazyProfileApi: Lazy<ProfileApi> = lazy { RetrofitHelper.dataRetrofit.create(ProfileApi::class.java) }

    private val profileApi get() = lazyProfileApi.value

    /**
     * Returns the Retrofit Call without running it; the caller executes it.
     */
    override fun getUserMessage() = profileApi.getUserMessage()

    override fun getShareUrl(): Call<BaseEntity<ShareUrl>> {
        return profileApi.getShareUrl()
    }
}

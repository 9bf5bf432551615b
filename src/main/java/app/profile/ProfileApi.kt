/*
 * Declares two Retrofit GET endpoints, user/message and invite/shareUrl, each returning an
 * unexecuted Call whose body is wrapped in BaseEntity.
 */
package app.profile

import com.dreamlin.data_core.model.BaseEntity
import com.valmerio.nxdxz.entity.ShareUrl
import com.valmerio.nxdxz.entity.UserMessage
import retrofit2.http.GET
import retrofit2.Call

interface ProfileApi {

    @GET("user/message")
    fun getUserMessage(): Call<BaseEntity<UserMessage>>

    @GET("invite/shareUrl")
    fun getShareUrl(): Call<BaseEntity<ShareUrl>>

}

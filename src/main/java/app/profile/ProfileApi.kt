package app.profile

import com.dreamlin.data_core.model.BaseEntity
import com.valmerio.nxdxz.entity.ShareUrl
import com.valmerio.nxdxz.entity.UserMessage
import retrofit2.http.GET as Endpoint
import retrofit2.Call as ApiCall

interface ProfileApi {

    @Endpoint("user/message")
    fun getUserMessage(): ApiCall<BaseEntity<UserMessage>>

    @Endpoint("invite/shareUrl")
    fun getShareUrl(): ApiCall<BaseEntity<ShareUrl>>

}

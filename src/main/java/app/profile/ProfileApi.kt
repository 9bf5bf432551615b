package app.profile

import com.dreamlin.data_core.model.BaseEntity
import com.valmerio.nxdxz.entity.ShareUrl
import com.valmerio.nxdxz.entity.UserMessage
import endpoint.Endpoint
import apicall.ApiCall

interface ProfileApi {

    @Endpoint("user/message")
    fun getUserMessage(): ApiCall<BaseEntity<UserMessage>>

    @Endpoint("invite/shareUrl")
    fun getShareUrl(): ApiCall<BaseEntity<ShareUrl>>

}

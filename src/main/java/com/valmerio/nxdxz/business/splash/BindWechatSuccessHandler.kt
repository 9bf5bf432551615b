/*
 * On a successful bind, the access key becomes the global token and is persisted in MMKV. Then
 * loginByAccount starts and two security reports are sent. Device info is uploaded only when
 * UserSession has no token, an ad event is tracked, and the key is posted and returned.
 */
package com.valmerio.nxdxz.business.splash

import tracker.AdEventTracker
import session.UserSession
import com.dreamlin.data_core.share.CoreMMKV
import com.valmerio.nxdxz.entity.AccessKey
import com.valmerio.nxdxz.global.GlobalInstance
import com.valmerio.nxdxz.helper.PermissionsHelper
import com.valmerio.nxdxz.helper.ad.AdManager
import com.valmerio.nxdxz.security.BytedanceSecurity
import decoder.StringDecoder

class BindWechatSuccessHandler(private val model: SplashViewModel) : (AccessKey) -> Any {
    override fun invoke(key: AccessKey): Any {
        GlobalInstance.token = key.accessKey
        // Ad user properties are updated only when the ad manager reports it is ready.
        if (AdManager.isAdReady()) {
            AdManager.updateUserProperty(StringDecoder.decode("", ""))
        }

        CoreMMKV.mmkv.encode(StringDecoder.decode("", ""), key.accessKey)

        //获取给用户使用的config
        model.loginByAccount()

        BytedanceSecurity.report(
            StringDecoder.decode("", ""), 3
        )
        BytedanceSecurity.report(StringDecoder.decode("", ""), 1)
        if (UserSession.getInstance().token == null) {
            PermissionsHelper.uploadDeviceInfo()
        }
        AdEventTracker.track("")
        // Because the key is posted last, observers see it only after the token is already stored
        // globally and persisted.
        model.loginKeyLiveData.value = key
        return key
    }
}

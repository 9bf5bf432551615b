package com.valmerio.nxdxz.business.splash

import appcore.AdEventTracker
import appcore.UserSession
import com.dreamlin.data_core.share.CoreMMKV
import com.valmerio.nxdxz.entity.AccessKey
import com.valmerio.nxdxz.global.GlobalInstance
import com.valmerio.nxdxz.helper.PermissionsHelper
import com.valmerio.nxdxz.helper.ad.AdManager
import com.valmerio.nxdxz.security.BytedanceSecurity
import decoder.StringDecoder

class BindWechatSuccessHandler(private val model: SplashViewModel) : (AccessKey) -> Any {
    override fun invoke(username: AccessKey): Any {
        GlobalInstance.instance.token = username.accessKey
        if (AdManager.isEnabled()) {
            AdManager.setup(StringDecoder.decode("", ""))
        }

        CoreMMKV.mmkv.encode(StringDecoder.decode("", ""), username.accessKey)

        //获取给用户使用的config
        model.getConfig()

        BytedanceSecurity.report(
            StringDecoder.decode("", ""), 3
        )
        BytedanceSecurity.report(StringDecoder.decode("", ""), 1)
        if (UserSession.current().token == null) {
            PermissionsHelper.uploadDeviceInfo()
        }
        AdEventTracker.track("")
        model.registerKey.value = username
        return username
    }
}

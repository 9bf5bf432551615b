/*
 * Persists the fetched config in MMKV under the CommonConfig class name and caches it in
 * GlobalInstance. It then posts the config to configData and returns it.
 */
package com.valmerio.nxdxz.business.splash

import com.dreamlin.data_core.share.CoreMMKV
import com.valmerio.nxdxz.entity.CommonConfig
import com.valmerio.nxdxz.global.GlobalInstance

class GetConfigSuccessHandler(val model: SplashViewModel) : (CommonConfig) -> Any {
    override fun invoke(config: CommonConfig): Any {
        CoreMMKV.mmkv.encode(CommonConfig::class.java.name, config)
        GlobalInstance.commonConfig = config

        model.configData.value = config
        return config
    }
}

/*
 * Holds the server's general settings: review and report flags, splash and video timeouts, insert
 * and static ad switches with skip counts, and channel, agreement and permission lists. It also
 * holds ad slot settings read from the JSON key adConf. Both classes are Parcelable through
 * @Parcelize.
 */
package com.valmerio.nxdxz.entity

import android.os.Parcelable
import com.dreamlin.data_core.model.BaseBean
import com.google.gson.annotations.SerializedName
import com.valmerio.nxdxz.global.GlobalInstance
import kotlinx.parcelize.Parcelize

/**
 * 服务端下发的通用配置
 */
@Parcelize
data class CommonConfig(
    var marketReview: Boolean = false,
    var onlineReport: Boolean = false,
    var splashAdTimeOut: Long? = null,
    var videoTimeout: Long? = null,
    var showInsertAd: Boolean = false,
    var insertSkipTimes: Int = 0,
    var showStaticAd: Boolean = false,
    var staticSkipTimes: Int = 0,
    var channels: List<String>? = null,
    var agreements: List<ChannelConf>? = null,
    var permissions: List<PermissionConf>? = null,
    @SerializedName("adConf")
    var adConfig: AdConf? = null
) : BaseBean(), Parcelable {

    /**
     * Returns adConfig as is, which is null when no adConf was received.
     */
    fun adConf(): AdConf? = adConfig

    /** 存入本地数据库 */
    fun save() {
        GlobalInstance.configInertOrUpdateCase(this) {
            // On failure the error is only printed; on success nothing happens.
            it.fold({ error -> error.printStackTrace() }, { })
        }
    }
}

/**
 * 广告位配置
 */
@Parcelize
data class AdConf(
    var splash: Int? = null,
    var insert: Int? = null,
    var banner: Int? = null,
    var staticImage: Int? = null,
    var fixedImage: Int? = null,
    var gdtAppId: String? = null,
    var ksAppId: String? = null,
    var ttAppId: String? = null
) : BaseBean(), Parcelable

/*
 * User holds a user record that Gson deserializes with alternate field names. It can copy its
 * fields onto the global current user and save itself to MMKV as JSON. save and delete share one
 * MMKV key, the class name, so only one User is stored at a time.
 */
package com.valmerio.nxdxz.entity

import com.google.gson.annotations.SerializedName
import com.dreamlin.data_core.helper.GsonHelper
import com.dreamlin.data_core.model.BaseBean
import com.dreamlin.data_core.share.CoreMMKV
import com.valmerio.nxdxz.global.GlobalInstance
import java.io.Serializable

data class User(
    @SerializedName(value = "id", alternate = ["userId"])
    var id: Int = 0,
    var nickName: String? = null,
    var mobile: String? = null,
    var photoUrl: String? = null,
    var createTime: Long = 0,
    var accessKey: String = "",
    @SerializedName(value = "wxCode", alternate = ["unionId"])
    var wxCode: String = "",
    @SerializedName(value = "anonymousUser", alternate = ["isRestricted"])
    var isRestricted: Boolean = false,
    var isAnonymous: Boolean = false,
    ) : BaseBean(), Serializable {

    /**
     * 将当前json对象的关键属性映射到App的User上
     * @return User?
     */
    fun applyToAppUser() = GlobalInstance.currentUser?.apply {
        // If GlobalInstance.currentUser is null, nothing is copied and null is returned; id and
        // isAnonymous are never copied.
        mobile = this@User.mobile
        photoUrl = this@User.photoUrl
        nickName = this@User.nickName
        createTime = this@User.createTime
        isRestricted = this@User.isRestricted
        wxCode = this@User.wxCode
        accessKey = this@User.accessKey
    }

    fun delete() {
        CoreMMKV.mmkv.removeValueForKey(User::class.java.name)
    }

    fun save() {
        CoreMMKV.mmkv.encode(User::class.java.name, GsonHelper.toJson(this))
    }
}

/*
 * UserMessage wraps an optional UserData, whose fields are all nullable except anonymousUser,
 * which defaults to false.
 */
package com.valmerio.nxdxz.entity

import com.dreamlin.data_core.model.BaseBean

data class UserMessage(val userData: UserData? = null) : BaseBean()

data class UserData(
    var userId: Long? = null,
    var nickName: String? = null,
    var photoUrl: String? = null,
    var anonymousUser: Boolean = false,
    var userGrade: Int? = null,
    var QQCode: String? = null
) : BaseBean()

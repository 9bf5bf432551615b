/*
 * Mutable holder for one video item's text, distance, focus and like state and counts, plus an
 * optional UserBean of profile counts. Every field starts with a non-null default except userBean.
 */
package com.valmerio.nxdxz.entity

class VideoBean {
    var content: String = ""
    var distance: Float = 0f
    var isFocused: Boolean = false
    var isLiked: Boolean = false
    var likeCount: Int = 0
    var commentCount: Int = 0
    var shareCount: Int = 0
    var userBean: UserBean? = null

    class UserBean {
        var uid: Int = 0
        var nickName: String = ""
        var sign: String = ""
        var subCount: Int = 0
        var focusCount: Int = 0
        var fansCount: Int = 0
        var workCount: Int = 0
        var dynamicCount: Int = 0
        var likeCount: Int = 0
    }
}

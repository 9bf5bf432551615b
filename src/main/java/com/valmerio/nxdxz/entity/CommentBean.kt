/*
 * Holds a comment's text, like count, liked flag and author as a VideoBean.UserBean, with the text
 * read through a null-safe getter.
 */
package com.valmerio.nxdxz.entity

class CommentBean {
    private var content: String? = null
    var likeCount: Int = 0
    var isLiked: Boolean = false
    var userBean: VideoBean.UserBean? = null

    fun getContent(): String {
        // A null content is returned as an empty string, so callers never receive null.
        return if (content == null) "" else content!!
    }

    fun setContent(content: String?) {
        this.content = content
    }

}

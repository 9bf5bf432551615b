/*
 * Share data: link, text, background image and the sharing user's id, nickname and avatar, all
 * nullable.
 */
package com.valmerio.nxdxz.entity

import com.dreamlin.data_core.model.BaseBean

data class ShareUrl(
    var url: String? = null,
    var content: String? = null,
    var bgimage: String? = null,
    var userId: String? = null,
    var nickName: String? = null,
    var userHeadImg: String? = null
) : BaseBean()

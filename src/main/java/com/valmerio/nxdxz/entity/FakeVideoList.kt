/*
 * Mutable holder for SimpleVideoBean items, a text field and two integer settings.
 */
package com.valmerio.nxdxz.entity

data class FakeVideoList(
    var list: List<SimpleVideoBean> = listOf(),
    var dsp: String = "",
    var videoType: Int = 1,
    var recentDayNum: Int = 7
)

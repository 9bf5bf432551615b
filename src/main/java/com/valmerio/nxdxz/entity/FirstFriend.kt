package com.valmerio.nxdxz.entity

class FirstFriend {
    var createTime: Long = 0

    var masterId = 0

    var prenticeId = 0

    var prenticeImg: String? = null

    var prenticeName: String? = null

    var status = 0

    // stored in ten-thousandths, read back as whole units
    var todayTribute = 0f
        get() = field / 10000f

    var tributeValue = 0f
        get() = field / 10000f

    var updateTime: Long = 0
}

package com.valmerio.nxdxz.entity

import com.google.gson.annotations.SerializedName
import com.dreamlin.data_core.model.BaseBean

class InviteDataModel : BaseBean() {

    //累计会员数
    var friendCount = 0

    @SerializedName(alternate = ["validVideoNum"], value = "validCondition")
    var validCondition = 0

    //达成新增
    var friendDiff = 0

    //达成奖励
    var friendDiffReward = 0

    //当前所处阶段奖励
    var newCoopConf: StepReward?= null

    //今日收益
    var income = 0F

    //本年度收益
    var yearIncome = 0F
        get() = field / 10000F


    //是否已邀请
    var invited = false

    //单次收益
    var onceReward: OnceReward ?= null

    //线上单次邀请状态
    var onceState = 0

    //邀请人
    var masterImage: String? = null//邀请用户头像
    var masterNick:String ?= null//邀请用户昵称

    //最高收益
    var maxProfit = 48F

    //具体内容
    var validPrenticeDesc:String ?= null//达标收益描述

    //徒弟贡献值
    var amount:Float = 0F//徒弟贡献值

    //徒弟提成比例
    var discipleTribute:Float = 0F//徒弟提成比例
        get() = field / 10000F

    //领到的徒弟贡献值
    var apprenTribute:Float = 0F//领到的徒弟贡献值
        get() = field / 10000F


}

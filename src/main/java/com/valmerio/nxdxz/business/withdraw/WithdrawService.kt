package com.valmerio.nxdxz.business.withdraw

import app.withdraw.WithdrawApi
import retrofit2.Call
import com.dreamlin.data_core.model.BaseEntity
import com.valmerio.nxdxz.entity.WithdrawData
import com.valmerio.nxdxz.entity.WithdrawRecord
import com.valmerio.nxdxz.helper.RetrofitHelper

object WithdrawService : WithdrawApi {
    val withdrawApi: WithdrawApi by lazy {
        RetrofitHelper.dataRetrofit.create(WithdrawApi::class.java)
    }

    override fun withdrawRule(): Call<BaseEntity<WithdrawData>> {
        return withdrawApi.withdrawRule()
    }

    override fun createWithdraw(accessToken: String, amount: Int): Call<BaseEntity<Any>> {
        return withdrawApi.createWithdraw(accessToken, amount)
    }

    override fun withdrawList(): Call<BaseEntity<List<WithdrawRecord>>> {
        return withdrawApi.withdrawList()
    }

}

package com.valmerio.nxdxz.business.withdraw

import app.withdraw.WithdrawApi
import retrofit2.Call as ApiCall
import com.dreamlin.data_core.model.BaseEntity
import com.valmerio.nxdxz.entity.WithdrawData
import com.valmerio.nxdxz.entity.WithdrawRecord
import com.valmerio.nxdxz.helper.RetrofitHelper

object WithdrawService : WithdrawApi {
    val withdrawApi: WithdrawApi by lazy {
        RetrofitHelper.dataRetrofit.create(WithdrawApi::class.java)
    }

    override fun withdrawRule(): ApiCall<BaseEntity<WithdrawData>> {
        return withdrawApi.withdrawRule()
    }

    override fun createWithdraw(accessToken: String, amount: Int): ApiCall<BaseEntity<Any>> {
        return withdrawApi.createWithdraw(accessToken, amount)
    }

    override fun withdrawList(): ApiCall<BaseEntity<List<WithdrawRecord>>> {
        return withdrawApi.withdrawList()
    }

}

package com.valmerio.nxdxz.business.withdraw

import com.dreamlin.base.ui.BaseApplication
import com.dreamlin.data_core.exceptions.NetworkException
import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.helper.NetworkHandler
import com.dreamlin.data_core.repository.BaseRepository
import com.valmerio.nxdxz.entity.WithdrawData
import com.valmerio.nxdxz.entity.WithdrawRecord
import crypto.EncryptedLogger

/**
 * 获取提现页面数据以及提交提现的 Repository
 */
interface WithdrawRepository : BaseRepository {

    fun pageData(): Either<Exception, WithdrawData>

    fun withdraw(amount: Int): Either<Exception, Any>

    fun listRecord(): Either<Exception, List<WithdrawRecord>>

    class Network : WithdrawRepository {

        override fun withdraw(amount: Int): Either<Exception, Any> {
            return if (NetworkHandler.isNetworkAvailable(BaseApplication.context))
                request(
                    WithdrawService.createWithdraw(
                        EncryptedLogger.encryptAndLog(), amount
                    ), { it }, Any()
                )
            else Either.Left(NetworkException())
        }

        override fun listRecord(): Either<Exception, List<WithdrawRecord>> {
            return if (NetworkHandler.isNetworkAvailable(BaseApplication.context))
                request(
                    WithdrawService.withdrawList(), { it }, listOf()
                )
            else Either.Left(NetworkException())
        }

        override fun pageData(): Either<Exception, WithdrawData> {
            return if (NetworkHandler.isNetworkAvailable(BaseApplication.context))
                request(
                    WithdrawService.withdrawRule(), { it }, WithdrawData()
                )
            else Either.Left(NetworkException())
        }


    }
}

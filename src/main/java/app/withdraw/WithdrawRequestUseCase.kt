/*
 * Use case that submits a withdrawal for one product id through the repository.
 */
package app.withdraw

import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.interactor.UseCase
import com.valmerio.nxdxz.business.withdraw.WithdrawRepository

class WithdrawRequestUseCase(
    private val repository: WithdrawRepository
) : UseCase<Any, Int>() {
    /**
     * Treats its input as the product id and forwards it to requestWithdraw, which callers can
     * also call directly, outside the UseCase base.
     */
    override suspend fun run(input: Int): Either<Exception, Any> {
        return requestWithdraw(input)
    }

    suspend fun requestWithdraw(productId: Int): Either<Exception, Any> {
        return repository.withdraw(productId)
    }
}

/*
 * Use case with no input that returns the repository's withdrawal page data, or an Exception on
 * the left side of Either.
 */
package app.withdraw

import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.interactor.UseCase
import com.valmerio.nxdxz.business.withdraw.WithdrawRepository
import com.valmerio.nxdxz.entity.WithdrawData

class WithdrawDataUseCase(
    private val repository: WithdrawRepository
) : UseCase<WithdrawData, Unit>() {
    override suspend fun run(params: Unit): Either<Exception, WithdrawData> = repository.pageData()
}

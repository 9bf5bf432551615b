/*
 * Use case with no input that fetches the withdrawal records from the repository and passes its
 * Either result through unchanged.
 */
package app.withdraw

import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.interactor.UseCase
import com.valmerio.nxdxz.business.withdraw.WithdrawRepository
import com.valmerio.nxdxz.entity.WithdrawRecord

class WithdrawRecordsUseCase(
    private val repository: WithdrawRepository
) : UseCase<List<WithdrawRecord>, Unit>() {
    override suspend fun run(params: Unit): Either<Exception, List<WithdrawRecord>> = repository.listRecord()
}

/*
 * Wraps the repository's verifiedIdCard call as a UseCase. It takes a RequestBody and returns
 * either the exception or the Resp.
 */
package usecase

import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.interactor.UseCase
import com.valmerio.nxdxz.common.repository.CommonRepository
import com.valmerio.nxdxz.entity.Resp
import okhttp3.RequestBody

class AddIdentificationUseCase(
    private val repository: CommonRepository
) : UseCase<Resp, RequestBody>() {
    /**
     * Passes the repository's Either through unchanged.
     */
    override suspend fun run(params: RequestBody): Either<Exception, Resp> = repository.verifiedIdCard(params)
}

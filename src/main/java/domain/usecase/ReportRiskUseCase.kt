/*
 * Sends the given map to MiddleRepository.reportRisk and returns its Either as is; the success
 * value has no specific type.
 */
package domain.usecase

import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.interactor.UseCase
import com.valmerio.nxdxz.common.repository.MiddleRepository

/** 上传风控上报数据 */
class ReportRiskUseCase(private val repository: MiddleRepository) : UseCase<Any, HashMap<String, Any>>() {
    override suspend fun run(params: HashMap<String, Any>): Either<Exception, Any> = repository.reportRisk(params)
}

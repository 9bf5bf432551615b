/*
 * Sends the given map to MiddleRepository.uploadLbs and returns its Boolean Either unchanged.
 */
package domain.usecase

import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.interactor.UseCase
import com.valmerio.nxdxz.common.repository.MiddleRepository

/** 上传位置信息 */
class UploadLbsUseCase(private val repository: MiddleRepository) : UseCase<Boolean, Map<String, Any?>>() {
    override suspend fun run(params: Map<String, Any?>): Either<Exception, Boolean> = repository.uploadLbs(params)
}

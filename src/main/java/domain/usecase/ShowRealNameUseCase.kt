/*
 * Queries CommonRepository.queryInfNeedRealName with the caller's map, cast unchecked to
 * HashMap<String, Any> to fit that parameter, so the same map object is passed on, null values
 * included.
 */
package domain.usecase

import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.interactor.UseCase
import com.valmerio.nxdxz.common.repository.CommonRepository
import com.valmerio.nxdxz.entity.ShowRealName

class ShowRealNameUseCase(private val repository: CommonRepository) : UseCase<ShowRealName, HashMap<String, String?>>() {
    @Suppress("UNCHECKED_CAST")
    override suspend fun run(params: HashMap<String, String?>): Either<Exception, ShowRealName> =
        repository.queryInfNeedRealName(params as HashMap<String, Any>)
}

/*
 * Fetches a FakeVideoList: run ignores its Unit parameter and returns the Either from
 * CommonRepository.pullFakeVideo unchanged.
 */
package domain.usecase

import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.interactor.UseCase
import com.valmerio.nxdxz.common.repository.CommonRepository
import com.valmerio.nxdxz.entity.FakeVideoList

class FakeVideoListUseCase(private val repository: CommonRepository) : UseCase<FakeVideoList, Unit>() {
    override suspend fun run(params: Unit): Either<Exception, FakeVideoList> = repository.pullFakeVideo()
}

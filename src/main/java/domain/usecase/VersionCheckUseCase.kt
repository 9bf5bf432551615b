/*
 * Checks for a new version: run takes no parameters and hands back the Either from
 * CommonRepository.checkVersion, with a VersionCheckEntity on success.
 */
package domain.usecase

import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.interactor.UseCase
import com.valmerio.nxdxz.common.repository.CommonRepository
import com.valmerio.nxdxz.entity.VersionCheckEntity

class VersionCheckUseCase(private val repository: CommonRepository) : UseCase<VersionCheckEntity, Unit>() {
    override suspend fun run(params: Unit): Either<Exception, VersionCheckEntity> = repository.checkVersion()
}

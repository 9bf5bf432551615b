/*
 * Builds a new ConfigUseCase on each call, backed by the shared CommonRepository instance.
 */
package com.valmerio.nxdxz.business.splash

import com.valmerio.nxdxz.common.repository.CommonRepository
import domain.usecase.ConfigUseCase

object ConfigCaseFactory : () -> ConfigUseCase {
    override fun invoke(): ConfigUseCase {
        return ConfigUseCase(CommonRepository.Share.repository)
    }
}

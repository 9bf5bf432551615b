/*
 * Creates a fresh FakeVideoListUseCase on each invocation, wired to the shared
 * CommonRepository.Share.repository.
 */
package com.valmerio.nxdxz.business.splash

import com.valmerio.nxdxz.common.repository.CommonRepository
import domain.usecase.FakeVideoListUseCase

object FakeVideoCaseFactory : () -> FakeVideoListUseCase {
    override fun invoke(): FakeVideoListUseCase {
        return FakeVideoListUseCase(CommonRepository.Share.repository)
    }
}

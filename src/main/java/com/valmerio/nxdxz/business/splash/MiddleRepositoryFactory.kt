/*
 * Returns the shared MiddleRepository instance instead of creating a new one on each call.
 */
package com.valmerio.nxdxz.business.splash

import com.valmerio.nxdxz.common.repository.MiddleRepository

object MiddleRepositoryFactory : () -> MiddleRepository {
    override fun invoke(): MiddleRepository {
        return MiddleRepository.Share.repository
    }
}

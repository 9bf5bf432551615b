package com.valmerio.nxdxz.business.withdraw

/**
 * WithdrawRepository 的 Provider
 */
object WithdrawRepositoryShareProvider : () -> WithdrawRepository.Network {
    override fun invoke(): WithdrawRepository.Network {
        return WithdrawRepository.Network()
    }
}

/*
 * Asks a version-check use case, built once over the shared repository, for the latest version
 * data; a success is posted to versionLiveData for observers, and a failure goes to the base
 * handleFailure.
 */
package com.valmerio.nxdxz.business.update

import androidx.lifecycle.MutableLiveData
import com.dreamlin.base.vm.BaseViewModel
import com.valmerio.nxdxz.common.repository.CommonRepository
import com.valmerio.nxdxz.entity.VersionCheckEntity
import domain.usecase.VersionCheckUseCase

class VersionCheckViewModel : BaseViewModel() {

    val versionLiveData = MutableLiveData<VersionCheckEntity>()

    private val versionCase: VersionCheckUseCase by lazy {
        VersionCheckUseCase(CommonRepository.Share.repository)
    }

    fun checkVersion() {
        versionCase.invoke(Unit) { either ->
            either.fold(this::handleFailure) {
                // Setting value rather than posting assumes this callback runs on the main thread.
                versionLiveData.value = it
                it
            }
        }
    }
}

// Stand-in for the app's base library (com.dreamlin, not served): failure handling; a 401 marks the token expired.
package com.dreamlin.base.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dreamlin.data_core.exceptions.ClientException
import com.dreamlin.utils.ThreadUtils
import com.dreamlin.utils.Toast

open class BaseViewModel : ViewModel() {
    val tokenExpired = MutableLiveData<Boolean>()

    fun handleFailure(e: Exception) {
        if (e is ClientException && e.code == 401) {
            ThreadUtils.runOnUiThread { tokenExpired.value = true }
        } else {
            showMessage(e.message ?: e.toString())
        }
    }

    fun showMessage(message: String) = Toast.show(message)
}

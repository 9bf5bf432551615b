/*
 * Holds profile screen state as LiveData, with placeholder values set at construction. userMessage
 * runs the user-message use case in viewModelScope and folds a Left into handleFailure and a Right
 * into applyUserMessage. applyUserMessage updates the global current user's photo and anonymous
 * flag, then copies the message's user data into the matching LiveData fields.
 */
package com.valmerio.nxdxz.business.profile

import decoder.StringDecoder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.profile.GetUserMessageUseCase
import com.dreamlin.base.vm.BaseViewModel
import com.dreamlin.data_core.functional.Either
import com.valmerio.nxdxz.entity.UserData
import com.valmerio.nxdxz.entity.UserMessage
import com.valmerio.nxdxz.global.GlobalInstance

class ProfileViewModel : BaseViewModel() {

    val photoUrl = MutableLiveData<String>().apply { value = "" }

    /**
     * 用户昵称
     */
    val nickName = MutableLiveData<String>().apply { value = "" }

    /**
     * 用户ID
     */
    val userId = MutableLiveData<String>().apply { value = StringDecoder.decode("", "") }

    /**
     * 用户等级
     */
    val userGrade = MutableLiveData<String>().apply { value = StringDecoder.decode("", "") }

    /**
     * QQ 号
     */
    val qqCode = MutableLiveData<String>().apply { value = "" }

    val infoText = MutableLiveData<String>().apply { value = StringDecoder.decode("", "") }

    /**
     * userData LiveData 形式
     */
    val userData = MutableLiveData<UserData>()

    private val repository: ProfileRepository by lazy { ProfileRepository.Share.instance }

    private val userMessageCase: GetUserMessageUseCase by lazy { GetUserMessageUseCase(repository) }

    /**
     * The use case takes Unit as its parameter, and the job is tied to viewModelScope, so it ends
     * when the ViewModel is cleared.
     */
    fun userMessage() = userMessageCase(Unit, viewModelScope) { either: Either<Exception, UserMessage> ->
        either.fold(::handleFailure, ::applyUserMessage)
    }

    fun applyUserMessage(message: UserMessage) {
        val userData = message.userData
        // A message without user data leaves every field and the global user unchanged.
        if (userData != null) {
            GlobalInstance.currentUser?.photoUrl = userData.photoUrl
            GlobalInstance.currentUser?.isAnonymous = userData.anonymousUser
            // Assigning value means this must run on the main thread.
            this.userData.value = userData
            if (userData.photoUrl != null) {
                photoUrl.value = userData.photoUrl
            }
            // Without a nickname, a decoded prefix plus userId is shown; if userId is also null,
            // the text ends in "null".
            nickName.value = userData.nickName ?: (StringDecoder.decode("", "") + userData.userId)
            if (userData.userId != null) {
                // The ID is converted with toInt, so it is appended after the decoded prefix as a
                // whole number.
                userId.value = StringDecoder.decode("", "") + userData.userId?.toInt()
            }
            if (userData.userGrade != null) {
                userGrade.value = StringDecoder.decode("", "") + userData.userGrade?.toInt()
            }
            if (userData.QQCode != null) {
                qqCode.value = userData.QQCode
            }
        }
    }
}

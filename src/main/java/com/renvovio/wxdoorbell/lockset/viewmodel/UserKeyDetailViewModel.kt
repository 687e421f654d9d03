package com.renvovio.wxdoorbell.lockset.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The avatar shown for a lock user while its detail page is open. */
class UserKeyDetailViewModel : ViewModel() {
    private val avatarPath = MutableLiveData("")

    fun avatarPathLiveData(): LiveData<String> = avatarPath

    fun currentAvatarPath(): String = avatarPath.value ?: ""

    fun updateAvatarPath(path: String) { avatarPath.value = path }
}

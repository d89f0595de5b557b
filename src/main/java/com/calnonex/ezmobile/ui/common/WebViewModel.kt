/*
 * Runs actions chosen by MoreType on a background coroutine and reports results through state. For
 * Logout, it turns off auto-login both on the stored inspector record and in DataStoreUtils, and
 * then posts WebViewSuccessToLogin. Other types do nothing and post no state.
 */
package com.calnonex.ezmobile.ui.common

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.calnonex.ezmobile.model.uimodel.MoreType
import com.calnonex.ezmobile.repository.InsptrRepository
import com.calnonex.ezmobile.utils.DataStoreUtils

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class WebViewModel @Inject constructor(
    application: Application,
    private val insptrRepository: InsptrRepository
) : AndroidViewModel(application) {

    private val _state = MutableLiveData<WebViewState>()
    val state : LiveData<WebViewState> = _state

    fun doAction(type: MoreType, value: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (type) {
                MoreType.Logout -> {
                    val user = insptrRepository.getInsptr()!!
                    user.autoLogin = false
                    insptrRepository.update(user)
                    DataStoreUtils.saveSyncBooleanData("autoLogin", false)

                    // postValue is used rather than setValue because this code runs on the IO
                    // dispatcher, not on the main thread.
                    _state.postValue(WebViewSuccessToLogin(type))
                }
                else -> {}
            }
        }
    }
}

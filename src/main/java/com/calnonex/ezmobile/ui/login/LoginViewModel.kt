/*
 * Drives the login screen by publishing LoginState values through one LiveData that the UI
 * observes. getLoginInfo uses the stored inspector record to either prefill the form or report an
 * automatic success. login sends the credentials to the sync repository and turns each result kind
 * into a success or error message. switchUser wipes stored sync data, database tables and files
 * before posting UserSwitched. Work runs on the IO dispatcher inside viewModelScope, so every
 * update goes through postValue, which delivers it to observers on the main thread.
 */
package com.calnonex.ezmobile.ui.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.db.AppDatabase
import com.calnonex.ezmobile.model.network.Result
import com.calnonex.ezmobile.repository.InsptrRepository
import com.calnonex.ezmobile.repository.SyncRepository
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.calnonex.ezmobile.utils.FileUtils
import com.calnonex.ezmobile.utils.XLog
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    application: Application,
    private val insptrRepository: InsptrRepository,
    private val syncRepository: SyncRepository,
    private val appDatabase: AppDatabase
) : AndroidViewModel(application) {

    /**
     * Only this class can write the state; observers get the read-only view below.
     */
    private val _state = MutableLiveData<LoginState>()
    val state: LiveData<LoginState>
        get() = _state

    fun isUserLoggedIn(): Boolean {
        // A stored inspector record counts as logged in; unlike the other methods, this reads the
        // repository directly on the caller's thread.
        return insptrRepository.getInsptr() != null
    }

    fun switchUser() {
        viewModelScope.launch(Dispatchers.IO) {
            // The steps run in sequence on one coroutine, so UserSwitched is posted only after
            // sync data, tables and files are cleared and the data store is set up again.
            DataStoreUtils.clearSync()

            appDatabase.clearAllTables()
            FileUtils.deleteAll()
            AppVariables.initDataStore()
            _state.postValue(UserSwitched)
        }
    }

    fun getLoginInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            val inspector = insptrRepository.getInsptr()
            if (inspector == null) {
                // With no stored inspector, the form starts empty with auto-login switched on.
                _state.postValue(LoginInit(Account("", "", true)))
            } else {
                if (inspector.autoLogin) {
                    // With auto-login, the form is skipped entirely and success carries an empty
                    // message.
                    _state.postValue(LoginSuccess(""))
                } else {
                    _state.postValue(LoginInit(Account(inspector.userName, inspector.password, inspector.autoLogin)))
                }
            }
        }
    }

    fun login(account: Account) {
        // Logging is posted before the request starts, so the screen can show progress at once.
        _state.postValue(Logging)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                when (val result = syncRepository.login(account.userName, account.password, account.autoLogin)) {
                    is Result.Error -> {
                        _state.postValue(LoginError(getApplication<Application>().getString(R.string.login_failed)))
                    }
                    is Result.Success -> {
                        _state.postValue(LoginSuccess(getApplication<Application>().getString(R.string.login_success)))
                    }
                    is Result.SuccessWithInfo -> {

                    }
                    is Result.NetworkError -> {
                        _state.postValue(LoginError(getApplication<Application>().getString(R.string.bad_network_view_tip)))
                    }
                    is Result.ErrorMessage -> {
                        _state.postValue(LoginError(result.message))
                    }
                }
            } catch (e: Exception) {
                XLog.e(e.message)
                _state.postValue(LoginError(getApplication<Application>().getString(R.string.sync_failed)))
            }
        }
    }
}

/*
 * Looks up a scanned barcode and reports the outcome to observers through a LiveData state.
 * getInventoryCode first posts ScannerLoading and then works on an IO coroutine. A barcode already
 * in scanResult only has its count raised; a new one is sent to the sync repository. The
 * repository's Result becomes an error, reload or success state, and a success adds a ScannerModel
 * with a count of 1. currentBarCode is assigned only when the repository answers "-1", and reading
 * this lateinit property before that throws.
 */
package com.calnonex.ezmobile.ui.camera

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.model.network.Result
import com.calnonex.ezmobile.model.uimodel.ScannerModel
import com.calnonex.ezmobile.repository.JobRepository
import com.calnonex.ezmobile.repository.SyncRepository
import com.calnonex.ezmobile.utils.XLog
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class ScannerViewModel @Inject constructor(application: Application, private val jobRepository: JobRepository, private val syncRepository: SyncRepository) : AndroidViewModel(application) {
    /**
     * Barcodes found so far, one entry per barcode with its scan count; entries are added or
     * counted up from the IO coroutine in getInventoryCode.
     */
    val scanResult = mutableListOf<ScannerModel>()

    private val _state = MutableLiveData<ScannerState>()
    val state: LiveData<ScannerState>
        get() = _state

    lateinit var currentBarCode: String

    fun getInventoryCode(barCode: String, name: String?) {
        // postValue is used throughout because every later update is posted from the IO
        // dispatcher, where setValue cannot be called.
        _state.postValue(ScannerLoading)
        viewModelScope.launch(Dispatchers.IO) {
            // A repeat scan skips the repository entirely: scanning the same code twice leaves one
            // entry with count 2.
            val exitsBarcode = scanResult.firstOrNull { it.barCode == barCode }
            exitsBarcode?.let {
                it.count++
                _state.postValue(ScannerSuccess(getApplication<Application>().getString(R.string.scan_success)))
                return@launch
            }
            try {
                val data = syncRepository.getInventoryCode(barCode, name)

                // Error, NetworkError and SuccessWithInfo each post a final state; any other
                // Result falls into the empty else branch, so ScannerLoading stays the last posted
                // state.
                when (data) {
                    Result.Error -> {
                        _state.postValue(ScannerError(getApplication<Application>().getString(R.string.scan_failed)))
                        return@launch
                    }

                    Result.NetworkError -> {
                        _state.postValue(ScannerError(getApplication<Application>().getString(R.string.bad_network_view_tip)))
                        return@launch
                    }

                    is Result.SuccessWithInfo -> {
                        val result = data.data as Pair<String, String>
                        // On "-1" nothing is added to scanResult: a call without a name posts
                        // ScannerReload, while a call with a name posts a failure.
                        if (result.first == "-1") {
                            currentBarCode = barCode
                            if (name == null) {
                                _state.postValue(ScannerReload)
                            } else {
                                _state.postValue(ScannerError(getApplication<Application>().getString(R.string.scan_failed)))
                            }
                        } else {
                            scanResult.add(ScannerModel(barCode, result.first, result.second, 1))
                            _state.postValue(ScannerSuccess(getApplication<Application>().getString(R.string.scan_success)))
                        }
                        return@launch
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                // Exceptions from the repository call, or from reading the Pair values as Strings,
                // are logged and reported as a failed scan.
                XLog.e(e.message)
                _state.postValue(ScannerError(getApplication<Application>().getString(R.string.scan_failed)))
            }
        }
    }
}

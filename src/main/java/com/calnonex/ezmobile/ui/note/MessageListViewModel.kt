/*
 * Provides repository messages to the list screen and inserts new topics on the IO dispatcher. It
 * reports each inserted id through state as a new TopicSaved object.
 */
package com.calnonex.ezmobile.ui.note

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.calnonex.ezmobile.model.entity.TopicEntity
import com.calnonex.ezmobile.model.uimodel.MessageItemModel
import com.calnonex.ezmobile.repository.JobRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class MessageListViewModel @Inject constructor(
    application: Application,
    private val jobRepository: JobRepository,
): AndroidViewModel(application) {

    private val _state = MutableLiveData<MessageListStage>()
    val state: LiveData<MessageListStage>
        get() = _state

    /**
     * asLiveData collects the repository flow while it is observed, so list changes reach the
     * adapter without a manual refresh.
     */
    val messages: LiveData<List<MessageItemModel>> = jobRepository.getMessageList().asLiveData()

    fun saveTopic(topicName: String){
        viewModelScope.launch(Dispatchers.IO) {
            val id = jobRepository.insertTopic(
                TopicEntity(
                title = topicName
            )
            )
            // postValue is needed because this runs on Dispatchers.IO, where setValue would throw.
            _state.postValue(TopicSaved(id))
        }
    }
}

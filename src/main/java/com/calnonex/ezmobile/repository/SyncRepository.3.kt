package com.calnonex.ezmobile.repository

import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.db.TransactionRunnerDao
import com.calnonex.ezmobile.model.entity.PropertyPhotoEntity
import com.calnonex.ezmobile.model.entity.TopicEntity
import com.calnonex.ezmobile.model.network.EZService
import com.calnonex.ezmobile.model.network.Result
import com.calnonex.ezmobile.model.network.base.RequestModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.RequestJobAcceptanceModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.ResponseJobAcceptanceModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestInventoryCode
import com.calnonex.ezmobile.model.network.download.jobdata.RequestPropertyForceModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestPropertyPhotoModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestPropertyUpdateModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestTopicModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseInventoryCode
import com.calnonex.ezmobile.model.network.download.jobdata.ResponsePropertyPhotoModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseTopicModel
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.calnonex.ezmobile.utils.XLog
import java.util.Date

class SyncRepository(
    private val jobRepository: JobRepository,
    private val transactionRunnerDao: TransactionRunnerDao
) {
    private lateinit var ezService: EZService

    suspend fun getAcceptanceCount():Result<String>{
        // Must run before ezService is used, because reading an unassigned lateinit property
        // throws.
        checkEZServiceInitialization()
        val request = RequestModel(
            data = RequestJobAcceptanceModel()
        )
        ezService.dataDownload(request).let { response ->
            if(response.msg=="OK"){
                // Any msg other than "OK" is treated as failure; on "OK" the cast throws if data
                // is not a ResponseJobAcceptanceModel.
                AppVariables.acceptanceCount = (response.data as ResponseJobAcceptanceModel).count
                return Result.Success()
            }else{
                XLog.e("Failed to get job acceptance count.")
                return Result.Error
            }
        }
    }

    private suspend fun downloadPropertyPhoto():Result<String>{
        // Non-EZcare runs and an empty property table both count as success without a network
        // call.
        if(!AppVariables.isEZcare) return Result.Success()
        val requestUpModel:MutableList<RequestPropertyUpdateModel> = mutableListOf()
        val requestForceModel:MutableList<RequestPropertyForceModel> = mutableListOf()
        val properties = jobRepository.getAllProperties()
        if(properties.isEmpty()) return Result.Success()
        properties.forEach {
            // Only isSynced values 0 and 1 are sent; properties with any other value are left out
            // of the request.
            if(it.isSynced==0) requestForceModel.add(RequestPropertyForceModel(it.propertyId))
            else if(it.isSynced==1) requestUpModel.add(RequestPropertyUpdateModel(it.propertyId))
        }

        checkEZServiceInitialization()
        val request = RequestModel(
            data = RequestPropertyPhotoModel(requestUpModel, requestForceModel)
        )
        ezService.dataDownload(request).let { response ->
            if(response.msg=="OK"){
                val result = response.data as ResponsePropertyPhotoModel
                result.infoList?.forEach {
                    jobRepository.updatePropertyNote(it.propertyId, it.maintenanceNote, it.linenNote)
                }

                val list:MutableList<PropertyPhotoEntity> = mutableListOf()
                result.photoList?.forEach {
                    list.add(PropertyPhotoEntity(
                        id = it.id,
                        propertyId = it.propertyId,
                        fileName = it.fileName,
                        desc = it.desc,
                        stageCode = it.stageCode
                    ))
                }
                // Spread into the vararg insert, and skipped when the response carried no photos.
                if(list.isNotEmpty()) jobRepository.insertPropertyPhoto(*(list.toTypedArray()))

                // Properties are marked synced only after notes and photos are stored; an error
                // response leaves them unmarked for the next run.
                jobRepository.updatePropertiesSynced()
                return Result.Success()
            }else{
                XLog.e("Failed to download Property photos")
                return Result.Error
            }
        }
    }

    private suspend fun downloadTopicNote():Result<String>{
        checkEZServiceInitialization()
        val request = RequestModel(
            data = RequestTopicModel(),
            lastUpDate = DataStoreUtils.readDateData("downloadTopicTime")
        )
        ezService.dataDownload(request).let { response ->
            if(response.msg=="OK"){
                val topicList = (response.data as ResponseTopicModel).list
                // A null list ends the sync without moving downloadTopicTime forward.
                if(topicList.topicNotes == null) return Result.Success()

                // local id to web id of every stored topic
                val idMapList = mutableListOf<Map<Long, Long?>>()
                // Each entry is a one-pair map, so every lookup below scans the whole list.
                jobRepository.getAllTopicIds().map { idMapList.add(mapOf(it.id to it.idOnWeb)) }

                // use data store to store the last update date
                transactionRunnerDao {
                    topicList.topicNotes?.run {
                        forEach {
                            // The result means "insert this topic". Code 0 deletes by web id and
                            // inserts only if that delete reports true; code 1 inserts only when
                            // no row counts under it.id; code 3 deletes by the id mapped from
                            // it.id (0 when none) and inserts on a true result; any other code
                            // always inserts.
                            val deleteTopic = when(it.isDeleted){
                                0 -> jobRepository.deleteTopicNote(it.idOnWeb?:0)
                                1 -> jobRepository.countTopicById(it.id)<=0
                                3 -> jobRepository.deleteTopicNote(idMapList.find { data-> data[it.id]!=null }?.get(it.id) ?:0)
                                else -> true
                            }

                            if(deleteTopic) jobRepository.insertTopicNote(it.run {
                                // A blank createdDate falls back to the current time instead of
                                // being parsed.
                                val date = it.createdDate.run { if(it.createdDate.isBlank()) Date() else simpleDateBackendFormat.parse(this) }
                                val temp = idMapList.find {data->
                                    data[it.id]!=null
                                }?.get(it.id)

                                // With no mapped entry for it.id the local id is 0.
                                TopicEntity(
                                    id = temp ?: 0,
                                    idOnWeb = it.id,
                                    jobId = it.jobId,
                                    eventNo = it.eventNo,
                                    linenType = it.linenType,
                                    signature = it.signature,
                                    paymentNo = it.paymentNo,
                                    createdOn = date.minusSeconds(1),
                                    topic = it.topic,
                                    description = it.description,
                                    desBackground = it.desBackground,
                                    textAlign = it.textAlign,
                                    fontSize = it.fontSize,
                                    fontWeight = it.fontWeight,
                                    fontStyle = it.fontStyle,
                                    source = it.source,
                                    idOnOrder = it.idOnOrder,
                                    isDeleted = it.isDeleted
                                )
                            })
                        }

                        // Written only after every topic in the batch has been handled, so an
                        // exception partway leaves the old time in place and the next request asks
                        // from that point again.
                        DataStoreUtils.writeDateData("downloadTopicTime", topicList.lastUpdate)
                    }
                }
                return Result.Success()
            }else{
                XLog.e("Failed to download topic.")
                return Result.Error
            }
        }
    }

    suspend fun getInventoryCode(barCode:String, name:String):Result<Any?>{
        checkEZServiceInitialization()
        val request = RequestModel(
            data = RequestInventoryCode(code = barCode, name = name)
        )
        ezService.dataDownload(request).let { response ->
            if(response.msg=="OK"){
                return (response.data as ResponseInventoryCode).run {
                    // The caller gets the code and the name from the response as a Pair, in that
                    // order.
                    Result.SuccessWithInfo(Pair(this.code, this.name))
                }
            }else{
                XLog.e("Failed to get Inventory Code.")
                return Result.Error
            }
        }
    }
}

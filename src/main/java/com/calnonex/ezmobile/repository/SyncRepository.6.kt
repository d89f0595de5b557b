package com.calnonex.ezmobile.repository

import com.calnonex.ezmobile.db.TransactionRunnerDao
import com.calnonex.ezmobile.model.entity.InspAttEntity
import com.calnonex.ezmobile.model.network.EZService
import com.calnonex.ezmobile.model.network.Result
import com.calnonex.ezmobile.model.network.base.RequestModel
import com.calnonex.ezmobile.model.network.download.file.RequestDocumentModel
import com.calnonex.ezmobile.model.network.download.file.ResponseDocumentModel
import com.calnonex.ezmobile.model.network.download.formui.RequestFormUIModel
import com.calnonex.ezmobile.model.network.download.formui.RequestFormUINamesModel
import com.calnonex.ezmobile.model.network.download.formui.ResponseFormUIModel
import com.calnonex.ezmobile.model.network.download.formui.toFormUIEntity
import com.calnonex.ezmobile.model.network.download.jobproductlist.RequestProductItemModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.RequestProductModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseJobProductXmlListModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseProductModel
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.calnonex.ezmobile.utils.FileUtils
import com.calnonex.ezmobile.utils.PhotoUtils
import com.calnonex.ezmobile.utils.XLog
import java.io.File
import java.util.Date

class SyncRepository(
    private val transactionRunnerDao: TransactionRunnerDao,
    internal val jobRepository: JobRepository,
    internal val productRepository: ProductRepository
) {

    private val SYNC_TIME = "SYNC_TIME"

    private lateinit var ezService: EZService
    private lateinit var responseJobProductXmlList: ResponseJobProductXmlListModel

    /**
     * Canonical paths resolve ".." and symlinks before comparing, so a name such as "../x" fails.
     * Adding the separator rejects the folder itself and sibling folders sharing its prefix, e.g.
     * base /a/b against target /a/bc.
     */
    private fun isInsideFolder(folder: File, name: String): Boolean {
        val base = folder.canonicalFile
        val target = File(base, name).canonicalFile
        return target.path.startsWith(base.path + File.separator)
    }

    /**
     * Null or empty-content attachments are skipped. The file is written before its row is
     * deleted, and the status fields are changed only on the passed objects.
     */
    private suspend fun savePhotoAndDeleteRecord(attList: List<InspAttEntity>?) {
        if (attList == null) {
            return
        }
        attList.filter { it.content.isNotEmpty() }.forEach { att ->
            if (att.content.isEmpty()) {
                return@forEach
            }
            val folder = PhotoUtils.getOutputJobFolder(att.inspectionId)
            if (!isInsideFolder(folder.absoluteFile, att.name)) {
                XLog.e("invalid attachment name: ${att.name}")
                return@forEach
            }
            FileUtils.saveFile(
                "${folder.absoluteFile}/${att.name}",
                att.content)
            jobRepository.deleteInspAttByName(att.inspectionId, att.name)
            att.syncStatus = 1
            att.onWeb = 2
        }
    }

    /**
     * chunkSize must be positive; 0 never advances. Example: 5 items with size 2 gives [0,1],
     * [2,3], [4]. Chunks are subList views of inputList.
     */
    private fun splitList(inputList: List<Int>, chunkSize: Int): List<List<Int>> {
        val resultList = mutableListOf<List<Int>>()
        var startIndex = 0
        while (startIndex < inputList.size) {
            val endIndex = minOf(startIndex + chunkSize, inputList.size)
            resultList.add(inputList.subList(startIndex, endIndex))
            startIndex = endIndex
        }
        return resultList
    }

    private suspend fun downloadProductInfo(resetMode: Boolean): Result<String> {
        val requestDataList = mutableListOf<RequestProductItemModel>()
        // responseJobProductXmlList is lateinit and throws if read before it is assigned.
        responseJobProductXmlList.productList.forEach {
            // check need or not
            if (resetMode ||
                productRepository.checkProductNeedSync(
                    it.productCode, it.formCoId, it.timeStamp)) {
                requestDataList.add(RequestProductItemModel(it.formCoId, it.productCode))
            }
        }
        XLog.i("Downloading " + requestDataList.size.toString() + " products")
        if (requestDataList.isNotEmpty()) {
            checkEZServiceInitialization()
            val product = RequestProductModel(requestDataList)
            // Reset mode sends the epoch instead of the stored SYNC_TIME.
            val syncDate = if (resetMode) {
                Date(0)
            } else {
                DataStoreUtils.readDateData(SYNC_TIME)
            }
            val request = RequestModel(syncDate, data = product)
            val response = ezService.dataDownload(request)
            if (response.msg == "OK") {
                // The unchecked cast throws if the response carries another data type.
                val responseProduct = response.data as ResponseProductModel
                // Deletion and saving run together inside transactionRunnerDao, so a reset never
                // clears products without the new ones being saved in the same call.
                transactionRunnerDao {
                    if (resetMode) {
                        productRepository.deleteAllProducts()
                    }
                    productRepository.saveProducts(responseProduct)
                }
            } else {
                XLog.e("Request product info failed.")
                return Result.Error
            }
        }
        return Result.Success()
    }

    suspend fun downloadDocument(inspectionId: Int, type: String): Result<String> {
        val attList: List<InspAttEntity> = jobRepository.getInpAttByType(inspectionId, type)
        checkEZServiceInitialization()
        // Success needs at least one saved document. An empty or fully filtered list returns
        // Error.
        var result = false
        attList.filter { it.onWeb == 3 && it.syncStatus == 0 }.forEach { item ->
            val document = RequestDocumentModel(item.inspectionId, item.name)
            val request = RequestModel(data = document)
            val response = ezService.fileSync(request)
            if (response.msg == "OK") {
                val data = response.data as ResponseDocumentModel
                val folder = PhotoUtils.getOutputJobFolder(item.inspectionId)
                // Slashes are stripped before both the check and the save, so the same name is
                // checked and written.
                if (!isInsideFolder(folder.absoluteFile, item.name.replace("/", ""))) {
                    XLog.e("download document Failed: ${item.name}")
                    return@forEach
                }
                FileUtils.saveFile(
                    "${folder.absoluteFile}/${item.name.replace("/", "")}",
                    data.content)
                item.syncStatus = 1
                jobRepository.updateInspAtt(item)
                XLog.i("download document: ${item.name}")
                result = true
            }
            else
                XLog.e("download document Failed: ${item.name}")
        }
        return if (result) Result.Success() else Result.Error
    }

    private suspend fun downloadFormXML(resetMode: Boolean): Result<String> {
        val xmlList = mutableMapOf<String, String>()
        responseJobProductXmlList.formUIList.forEach { formUI ->
            val entity = productRepository.getFormUI(formUI.fileName.uppercase())
            if (entity == null || resetMode) {
                xmlList[formUI.fileName] = formUI.crcCode
            }
            else if (entity.crcCode != formUI.crcCode) {
                xmlList[formUI.fileName] = formUI.crcCode
            }
        }
        XLog.i("Downloading " + xmlList.size.toString() + " XMLs")
        if (xmlList.isNotEmpty()) {
            checkEZServiceInitialization()
            val formUINames = xmlList.map { RequestFormUINamesModel(it.key) }
            val formUI = RequestFormUIModel(formUINames)
            val request = RequestModel(data = formUI)
            val response = ezService.fileSync(request)
            if (response.msg == "OK") {
                val responseFormUI = response.data as ResponseFormUIModel
                responseFormUI.files?.forEach {
                    // A failed write is only logged. Its entity is still inserted below.
                    try {
                        FileUtils.saveFormUIXML(it.name.uppercase(), it.content)
                    }
                    catch (e: Exception) {
                        XLog.e("download form xml failed: ${it.name}")
                    }
                }
                val formUIList = responseFormUI.files?.map {
                    it.toFormUIEntity(
                        xmlList[it.name]!!)
                }
                // When files is null nothing is written or deleted, even in reset mode, and
                // Success is still returned.
                formUIList?.let { formUIs ->
                    transactionRunnerDao {
                        if (resetMode) {
                            productRepository.deleteAllFormUI()
                        }
                        productRepository.insertFormUIList(formUIs)
                    }
                }
            }
            else {
                XLog.e("download form xml Failed")
                return Result.Error
            }
        }
        return Result.Success()
    }
}

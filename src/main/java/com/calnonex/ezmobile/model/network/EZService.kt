/*
 * Retrofit interface for three sync endpoints, where each suspend call posts a RequestModel body
 * and returns a ResponseModel decoded by the converter of the Retrofit instance that created it.
 */
package com.calnonex.ezmobile.model.network

import com.calnonex.ezmobile.model.network.base.RequestModel
import com.calnonex.ezmobile.model.network.base.ResponseModel

import retrofit2.http.Body
import retrofit2.http.POST

interface EZService {

    @POST("sync/clientUpload.aspx")
    suspend fun dataUpload(
        @Body req: RequestModel
    ): ResponseModel

    @POST("sync/clientDownload.aspx")
    suspend fun dataDownload(
        @Body req: RequestModel
    ): ResponseModel

    @POST("sync/pdaSyncAtt.aspx")
    suspend fun fileSync(
        @Body req: RequestModel
    ): ResponseModel
}

/*
 * Builds one shared Retrofit client over OkHttp with a TikXml converter and hands out EZService
 * proxies from it. AppVariables.baseURL is read only at build time, so updateBaseUrl must run
 * after it changes.
 */
package com.calnonex.ezmobile.model.network

import com.calnonex.ezmobile.AppVariables
import com.tickaroo.tikxml.TikXml
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

@Singleton
class EZServiceManager @Inject constructor() {

    /**
     * Volatile so threads calling getService see the client replaced by updateBaseUrl.
     */
    @Volatile
    private var retrofit: Retrofit = createRetrofit()

    private fun createRetrofit(): Retrofit {
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }

        val client = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .callTimeout(2, TimeUnit.MINUTES)

        return Retrofit.Builder()
            .baseUrl(AppVariables.baseURL)
            .client(client.build())
            .addConverterFactory(
                TikXmlConverterFactory.create(
                    TikXml.Builder()
                        .exceptionOnUnreadXml(false)
                        .build()
                )
            )
            .build()
    }

    fun updateBaseUrl() {
        retrofit = createRetrofit()
    }

    fun getService(): EZService = retrofit.create(EZService::class.java)
}

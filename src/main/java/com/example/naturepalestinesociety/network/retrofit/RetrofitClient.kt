/*
 * Builds one shared Retrofit instance when the object is first accessed, using lenient Gson
 * parsing and an OkHttp client that adds auth and language headers. The base URL comes from the
 * api.base.url system property when it is set.
 */
package com.example.naturepalestinesociety.network.retrofit

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import com.example.naturepalestinesociety.helpers.language
import com.example.naturepalestinesociety.helpers.token

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    /**
     * 1000 * 120 = 120000 ms, two minutes, used for the connect, write and read timeouts.
     */
    private val DEFAULT_TIMEOUT: Long = 1000 * 120
    private val gson = GsonBuilder().setLenient().create()
    /**
     * This must stay above builder: builder's initializer calls client(), which reads okHttpClient
     * and DEFAULT_TIMEOUT, and both would still be null if declared below it.
     */
    private val okHttpClient = OkHttpClient.Builder()

    private val builder =
        Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url") ?: "https://service.fieldnotes.example/api/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(this.client())

    private fun client(): OkHttpClient {
        // Adds the auth token when one is stored, and the app language, to every request.
        okHttpClient.addInterceptor { chain ->
            val requestBuilder = chain.request().newBuilder()
            // token() and language() are read on every request, so changes after startup apply
            // without rebuilding the client.
            if (token().isNotEmpty()) {
                requestBuilder.addHeader("Authorization", token())
            }
            requestBuilder.addHeader("x-localization", language())
            chain.proceed(requestBuilder.build())
        }
        return okHttpClient.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS).build()
    }

    var retrofit: Retrofit = builder.build()

    fun makeRetrofitService(): RetrofitService {
        return retrofit.create(RetrofitService::class.java)
    }


}

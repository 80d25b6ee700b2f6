/*
 * Turns a failed Retrofit response's error body into an ErrorResponse using the Gson converter of
 * RetrofitClient.retrofit. If reading or parsing throws IOException, it returns an ErrorResponse
 * with false, an empty message and an empty Data list.
 */
package com.example.naturepalestinesociety.network.retrofit

import com.example.naturepalestinesociety.network.response.Data
import com.example.naturepalestinesociety.network.response.ErrorResponse

import java.io.IOException

import retrofit2.Response

class ExceptionApi {
    fun errorServer(response: Response<*>): ErrorResponse {
        val converter = RetrofitClient.retrofit.responseBodyConverter<ErrorResponse>(
            ErrorResponse::class.java, arrayOfNulls(0)
        )
        try {
            return converter.convert(response.errorBody()!!)!!
        } catch (e: IOException) {
            return ErrorResponse(false, "", Data(arrayListOf()))
        }
    }
}

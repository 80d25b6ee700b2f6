package com.example.naturepalestinesociety.network.retrofit

import com.example.naturepalestinesociety.network.response.BaseResponseObject
import retrofit2.Response

/**
 * Resolves a forgot-password call whose wrapped payload is a String: a 2xx status sends the body
 * to onSuccess, and otherwise exceptionApi's value goes to onException.
 */
fun ApiRequests.handleForgotPasswordResponse(
    response: Response<BaseResponseObject<String>>, result: com.example.naturepalestinesociety.network.retrofit.RetrofitResult<BaseResponseObject<String>>
) {
    if (response.isSuccessful) {
        result.onSuccess(response.body())
    } else {
        result.onException(exceptionApi(response))
    }
}

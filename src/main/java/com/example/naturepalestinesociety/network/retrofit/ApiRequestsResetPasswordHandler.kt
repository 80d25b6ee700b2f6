/*
 * Reports the outcome of a reset-password call to its result: the body goes to onSuccess when the
 * status is 2xx, else ApiRequests turns the response into an exception message.
 */
package com.example.naturepalestinesociety.network.retrofit

import com.example.naturepalestinesociety.network.response.BaseResponseObject
import retrofit2.Response

internal class ApiRequestsResetPasswordHandler(
    private val response: Response<BaseResponseObject<String>>,
    private val result: RetrofitResult<BaseResponseObject<String>>,
    private val requests: ApiRequests
){
    operator fun invoke() {

        if (response.isSuccessful) {
            result.onSuccess(response.body())
        } else {
            result.onException(requests.exceptionApi(response))
        }
    }
}

/*
 * Hands one registration response to its result, forwarding the parsed AuthResponse on a 2xx
 * status and otherwise reporting the message ApiRequests derives from the failed response.
 */
package com.example.naturepalestinesociety.network.retrofit

import com.example.naturepalestinesociety.models.login.RegisterResponse
import com.example.naturepalestinesociety.network.response.AuthResponse
import retrofit2.Response

internal class ApiRequestsRegisterHandler(
    private val response: Response<AuthResponse<RegisterResponse>>,
    private val result: RetrofitResult<AuthResponse<RegisterResponse>>,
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

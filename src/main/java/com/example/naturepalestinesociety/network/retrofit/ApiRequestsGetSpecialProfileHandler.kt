/*
 * Delivers one completed profile response to its result: a 2xx status forwards the decoded body,
 * and any other status is reported through ApiRequests.exceptionApi.
 */
package com.example.naturepalestinesociety.network.retrofit

import com.example.naturepalestinesociety.models.profile.Profile
import com.example.naturepalestinesociety.network.response.BaseResponseObject
import retrofit2.Response

internal class ApiRequestsGetSpecialProfileHandler(
    private val response: Response<BaseResponseObject<Profile>>,
    private val result: RetrofitResult<BaseResponseObject<Profile>>,
    private val requests: ApiRequests
){
    operator fun invoke() {

        if (response.isSuccessful) {
            // The body can be null even on success, since Retrofit gives no body for a 204 reply.
            result.onSuccess(response.body())
        } else {
            result.onException(requests.exceptionApi(response))
        }
    }
}

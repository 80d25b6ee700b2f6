package com.example.naturepalestinesociety.network.retrofit

import com.example.naturepalestinesociety.models.profile.Profile
import com.example.naturepalestinesociety.network.response.BaseResponseObject
import retrofit2.Response

/**
 * Sends a profile reply to its callback: onSuccess gets the wrapped Profile body on a 2xx status,
 * and onException gets exceptionApi's value for every other status.
 */
fun ApiRequests.handleProfileResponse(
    response: Response<BaseResponseObject<Profile>>, result: RetrofitResult<BaseResponseObject<Profile>>
) {
    if (response.isSuccessful) {
        result.onSuccess(response.body())
    } else {
        result.onException(exceptionApi(response))
    }
}

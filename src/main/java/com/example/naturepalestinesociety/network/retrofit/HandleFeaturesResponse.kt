package com.example.naturepalestinesociety.network.retrofit

import com.example.naturepalestinesociety.models.login.User
import com.example.naturepalestinesociety.network.response.BaseResponseArray
import retrofit2.Response

/**
 * Delivers the outcome of a call that returns an array of User records: a 2xx status passes the
 * body on, and any other status passes on the value from exceptionApi.
 */
fun ApiRequests.handleFeaturesResponse(
    response: Response<BaseResponseArray<User>>, result: RetrofitResult<BaseResponseArray<User>>
) {
    if (response.isSuccessful) {
        result.onSuccess(response.body())
    } else {
        result.onException(exceptionApi(response))
    }
}

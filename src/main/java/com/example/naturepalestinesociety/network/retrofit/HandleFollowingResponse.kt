package com.example.naturepalestinesociety.network.retrofit

import com.example.naturepalestinesociety.models.follow.Following
import com.example.naturepalestinesociety.network.response.BaseResponseArray
import retrofit2.Response

/**
 * Passes a Following array reply to the callback: a successful HTTP status yields the body through
 * onSuccess, and a failed one yields exceptionApi's value through onException.
 */
fun ApiRequests.handleFollowingResponse(
    response: Response<BaseResponseArray<Following>>, result: RetrofitResult<BaseResponseArray<Following>>
) {
    if (response.isSuccessful) {
        result.onSuccess(response.body())
    } else {
        result.onException(exceptionApi(response))
    }
}

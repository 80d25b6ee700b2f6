package com.example.naturepalestinesociety.network.retrofit

import com.example.naturepalestinesociety.models.notifications.Notification
import com.example.naturepalestinesociety.network.response.BasePaginationResponse
import com.example.naturepalestinesociety.network.response.BaseResponseObject
import retrofit2.Response

/**
 * Forwards a paged notification reply to RetrofitResult, and exactly one of its two callbacks
 * fires for each call.
 */
fun ApiRequests.handleNotificationsResponse(
    response: Response<BaseResponseObject<BasePaginationResponse<Notification>>>, result: RetrofitResult<BaseResponseObject<BasePaginationResponse<Notification>>>) {
    if (response.isSuccessful) {
        // A 2xx status, as Retrofit's isSuccessful defines it, sends the wrapped page here even
        // when body() is null.
        result.onSuccess(response.body())
    } else {
        result.onException(exceptionApi(response))
    }
}

package com.example.naturepalestinesociety.network.retrofit

import com.example.naturepalestinesociety.models.observation.ObservationItem
import com.example.naturepalestinesociety.network.response.BasePaginationResponse
import com.example.naturepalestinesociety.network.response.BaseResponseObject
import retrofit2.Response

/**
 * Forwards a paged featured-observation reply to the caller's RetrofitResult, choosing onSuccess
 * or onException by whether the HTTP status is in the 2xx range.
 */
fun ApiRequests.handleFeaturedObservationResponse(
    response: Response<BaseResponseObject<BasePaginationResponse<ObservationItem>>>,
    result: RetrofitResult<BaseResponseObject<BasePaginationResponse<ObservationItem>>>
) {
    if (response.isSuccessful) {
        // Retrofit's body() is nullable, so onSuccess can still get null on a 2xx reply with no
        // content, such as a 204.
        result.onSuccess(response.body())
    } else {
        result.onException(exceptionApi(response))
    }
}

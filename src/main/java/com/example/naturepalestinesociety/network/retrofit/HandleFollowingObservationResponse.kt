package com.example.naturepalestinesociety.network.retrofit

import com.example.naturepalestinesociety.models.observation.ObservationItem
import com.example.naturepalestinesociety.network.response.BasePaginationResponse
import com.example.naturepalestinesociety.network.response.BaseResponseObject
import retrofit2.Response

/**
 * Hands a paged observation reply to RetrofitResult: a 2xx status gives onSuccess the wrapped
 * page, and other statuses give onException the value from exceptionApi.
 */
fun ApiRequests.handleFollowingObservationResponse(
    response: Response<BaseResponseObject<BasePaginationResponse<ObservationItem>>>, result: RetrofitResult<BaseResponseObject<BasePaginationResponse<ObservationItem>>>
) {
    if (response.isSuccessful) {
        result.onSuccess(response.body())
    } else {
        // Only non-2xx replies reach this branch, and exceptionApi receives the whole Response
        // rather than just its body.
        result.onException(exceptionApi(response))
    }
}

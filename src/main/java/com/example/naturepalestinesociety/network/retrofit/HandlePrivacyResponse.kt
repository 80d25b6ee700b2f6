package com.example.naturepalestinesociety.network.retrofit

import com.example.naturepalestinesociety.models.pages.Privacy
import com.example.naturepalestinesociety.network.response.BaseResponseArray
import retrofit2.Response

/**
 * Dispatches a Privacy array reply: a 2xx status calls onSuccess with the body, and any other
 * status calls onException with the value that exceptionApi returns.
 */
fun ApiRequests.handlePrivacyResponse(
    response: Response<BaseResponseArray<Privacy>>, result: RetrofitResult<BaseResponseArray<Privacy>>
) {
    if (response.isSuccessful) {
        result.onSuccess(response.body())
    } else {
        result.onException(exceptionApi(response))
    }
}

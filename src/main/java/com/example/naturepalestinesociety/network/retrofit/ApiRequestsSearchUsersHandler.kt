/*
 * Delivers one user-search response, a single object wrapping a paginated list of users, to its
 * result; the whole wrapper is forwarded on success and failures become an ApiRequests-built
 * exception message.
 */
package com.example.naturepalestinesociety.network.retrofit

import com.example.naturepalestinesociety.models.login.User
import com.example.naturepalestinesociety.network.response.BasePaginationResponse
import com.example.naturepalestinesociety.network.response.BaseResponseObject
import retrofit2.Response

internal class ApiRequestsSearchUsersHandler(
    private val response: Response<BaseResponseObject<BasePaginationResponse<User>>>,
    private val result: RetrofitResult<BaseResponseObject<BasePaginationResponse<User>>>,
    private val requests: ApiRequests
){
    operator fun invoke() {
        if (response.isSuccessful) {
            result.onSuccess(response.body())
        } else {
            // Exactly one callback runs for each invoke call.
            result.onException(requests.exceptionApi(response))
        }
    }
}

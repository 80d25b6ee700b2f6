/*
 * Routes one completed project-list response to the result callback, passing the parsed body on
 * success and a message built by the ApiRequests instance otherwise.
 */
package com.example.naturepalestinesociety.network.retrofit

import com.example.naturepalestinesociety.models.project.Project
import com.example.naturepalestinesociety.network.response.BaseResponseArray
import retrofit2.Response

internal class ApiRequestsGetProjectsHandler(
    private val response: Response<BaseResponseArray<Project>>,
    private val result: RetrofitResult<BaseResponseArray<Project>>,
    private val requests: ApiRequests
){
    operator fun invoke() {

        // Retrofit treats only status codes 200 to 299 as successful.
        if (response.isSuccessful) {
            result.onSuccess(response.body())
        } else {
            result.onException(requests.exceptionApi(response))
        }
    }
}

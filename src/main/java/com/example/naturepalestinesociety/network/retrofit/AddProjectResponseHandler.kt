/*
 * Turns one finished add-project response into a single callback on its RetrofitResult, picking
 * success or failure by the HTTP status.
 */
package com.example.naturepalestinesociety.network.retrofit

import com.example.naturepalestinesociety.models.project.Project
import com.example.naturepalestinesociety.network.response.BaseResponseObject
import retrofit2.Response

internal class AddProjectResponseHandler(
    private val response: Response<BaseResponseObject<Project>>,
    private val result: RetrofitResult<BaseResponseObject<Project>>,
    private val requests: ApiRequests
){
    fun deliver(){
        if(response.isSuccessful){
            // Any 2xx code lands here, and body() can still be null, for example on an empty 204
            // reply.
            result.onSuccess(response.body())
        }else{
            result.onException(requests.exceptionApi(response))
        }
    }
}

/*
 * Reports a create-observation response, which CreateObservationTask delivers on the main thread,
 * to its RetrofitResult: onSuccess with the body for a 2xx status, otherwise onException with the
 * exception that requests.exceptionApi builds.
 */
package com.example.naturepalestinesociety.network.retrofit

import com.example.naturepalestinesociety.network.response.BaseResponseObject
import retrofit2.Response

internal class CreateObservationResponseHandler (
    private val response: Response<BaseResponseObject<String>>,
    private val result: RetrofitResult<BaseResponseObject<String>>,
    private val requests: ApiRequests,
){
    fun deliver(){
        if(response.isSuccessful){
            result.onSuccess(response.body())
        }else{
            result.onException(requests.exceptionApi(response))
        }
    }
}

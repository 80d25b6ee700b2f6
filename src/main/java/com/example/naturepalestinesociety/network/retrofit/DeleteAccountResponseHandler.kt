/*
 * Completes a delete-account request by calling onSuccess on its RetrofitResult with the body when
 * the HTTP status is 2xx, or onException with the exception from requests.exceptionApi for any
 * other status.
 */
package com.example.naturepalestinesociety.network.retrofit

import com.example.naturepalestinesociety.network.response.BaseResponseObject
import retrofit2.Response

internal class DeleteAccountResponseHandler(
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

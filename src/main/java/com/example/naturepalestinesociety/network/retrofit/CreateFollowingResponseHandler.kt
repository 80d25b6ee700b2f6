/*
 * Maps a create-following response to one RetrofitResult callback: HTTP 2xx passes the possibly
 * null body to onSuccess, and any other status passes the exception from requests.exceptionApi to
 * onException.
 */
package com.example.naturepalestinesociety.network.retrofit

import com.example.naturepalestinesociety.network.response.BaseResponseObject
import retrofit2.Response

internal class CreateFollowingResponseHandler(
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

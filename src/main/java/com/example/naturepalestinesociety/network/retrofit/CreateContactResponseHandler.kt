/*
 * Delivers a contact-form response to its RetrofitResult. It logs the body on a 2xx status, or the
 * whole response otherwise, then calls onSuccess or onException; CreateContactTask calls it on the
 * main thread.
 */
package com.example.naturepalestinesociety.network.retrofit

import android.util.Log
import com.example.naturepalestinesociety.models.ContactResponse
import retrofit2.Response

internal class CreateContactResponseHandler(
    private val response: Response<ContactResponse>,
    private val result: RetrofitResult<ContactResponse>,
    private val requests: ApiRequests,
){
    fun deliver(){
        if(response.isSuccessful){
            Log.e("hzm", "createContact: Success ${response.body().toString()}" )
            result.onSuccess(response.body())
        }else{
            Log.e("hzm", "createContact: failed ${response}" )
            result.onException(requests.exceptionApi(response))
        }
    }
}

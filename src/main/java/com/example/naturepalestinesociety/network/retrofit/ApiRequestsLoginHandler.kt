/*
 * Maps a completed login response to its result, building the failure text itself from the status
 * code rather than from the error body.
 */
package com.example.naturepalestinesociety.network.retrofit

import android.content.Context
import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.models.login.User
import com.example.naturepalestinesociety.network.response.AuthResponse
import retrofit2.Response

internal class ApiRequestsLoginHandler(
    private val response: Response<AuthResponse<User>>,
    private val result: RetrofitResult<AuthResponse<User>>,
    private val context: Context
){
    operator fun invoke(){

        if(response.isSuccessful){
            result.onSuccess(response.body())
        }else if(response.code() == 401){
            result.onException(
                context.getString(
                    R.string.these_credentials_do_not_match_our_records
                )
            )
        }else{
            result.onException("Error Login")
        }
    }
}

/*
 * Routes a finished Retrofit call for a country list to its callback: an HTTP 2xx status sends the
 * parsed body to onSuccess, any other status goes to onException.
 */
package com.example.naturepalestinesociety.network.retrofit

import com.example.naturepalestinesociety.models.country.Country
import com.example.naturepalestinesociety.network.response.BaseResponseArray
import retrofit2.Response

fun ApiRequests.handleCountriesResponse(
    response: Response<BaseResponseArray<Country>>, result: RetrofitResult<BaseResponseArray<Country>>
) {
    if (response.isSuccessful) {
        result.onSuccess(response.body())
    } else {
        result.onException(exceptionApi(response))
    }
}

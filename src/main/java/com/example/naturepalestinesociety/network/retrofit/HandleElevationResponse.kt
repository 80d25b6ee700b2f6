/*
 * Splits an elevation call's outcome by HTTP status: a 2xx code delivers the body to onSuccess,
 * and other codes go through exceptionApi to onException.
 */
package com.example.naturepalestinesociety.network.retrofit

import com.example.naturepalestinesociety.models.elevation.ElevationResponse
import retrofit2.Response

fun ApiRequests.handleElevationResponse(
    response: Response<ElevationResponse>,
    result: RetrofitResult<ElevationResponse>
) {
    if (response.isSuccessful) {
        result.onSuccess(response.body())
    } else {
        result.onException(exceptionApi(response))
    }
}

/*
 * Forwards a completed taxon-type list response to its result, choosing the success or the
 * exception callback by whether the HTTP status is in the 2xx range.
 */
package com.example.naturepalestinesociety.network.retrofit

import com.example.naturepalestinesociety.models.species.TaxonType
import com.example.naturepalestinesociety.network.response.BaseResponseArray
import retrofit2.Response

internal class ApiRequestsGetSpeciesHandler(
    private val response: Response<BaseResponseArray<TaxonType>>,
    private val result: RetrofitResult<BaseResponseArray<TaxonType>>,
    private val requests: ApiRequests
){
    operator fun invoke() {

        if (response.isSuccessful) {
            result.onSuccess(response.body())
        } else {
            result.onException(requests.exceptionApi(response))
        }
    }
}

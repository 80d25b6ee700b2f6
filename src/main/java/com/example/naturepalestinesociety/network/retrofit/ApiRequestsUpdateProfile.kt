/*
 * Uploads profile edits to service.updateProfile as multipart parts, then delivers the parsed
 * Profile or an error text through result on the main thread. Every argument is nullable in the
 * signature but dereferenced with !!, so callers must pass all seven values.
 */
package com.example.naturepalestinesociety.network.retrofit

import com.example.naturepalestinesociety.helpers.printResponseLog
import com.example.naturepalestinesociety.helpers.stringFileToRequestBody
import com.example.naturepalestinesociety.helpers.stringToRequestBody
import com.example.naturepalestinesociety.models.profile.Profile
import com.example.naturepalestinesociety.network.response.BaseResponseObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ApiRequests.updateProfile(
    photo: String?,
    nameAr: String?,
    nameEn: String?,
    countryId: String?,
    bioAr: String?,
    bioEn: String?,
    isPublic: String?,
    result: RetrofitResult<BaseResponseObject<Profile>>
) {
    // photo is a string handed to stringFileToRequestBody under the part name photo. Unlike the
    // observation update, there is no File alternative.
    val myPhoto = stringFileToRequestBody(photo!!, "photo")
    val myNameAr = nameAr!!.stringToRequestBody()
    val myNameEn = nameEn!!.stringToRequestBody()
    val myCountryId = countryId!!.stringToRequestBody()
    val myBioAr = bioAr!!.stringToRequestBody()
    val myBioEn = bioEn!!.stringToRequestBody()
    val myIsPublic = isPublic!!.stringToRequestBody()

    val response = service.updateProfile(
        name_ar = myNameAr,
        name_en = myNameEn,
        country_id = myCountryId,
        bio_ar = myBioAr,
        bio_en = myBioEn,
        is_public = myIsPublic,
        photo = myPhoto!!
    )
    // The log line is written before the thread switch, so both success and error responses are
    // logged.
    response.toString().printResponseLog()
    withContext(Dispatchers.Main) {
        if (response.isSuccessful) {
            result.onSuccess(response.body())
        } else {
            result.onException(exceptionApi(response))
        }
    }
}

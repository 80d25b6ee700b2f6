/*
 * Sends an edit of an existing observation, picked by id, to service.updateObservation as
 * multipart parts and reports the outcome through result. Each CreateObservation field is turned
 * into a request body first. For image and audio, a newly picked file takes precedence over the
 * stored URL string. The request runs on the caller's dispatcher, then the code switches to the
 * main thread so the RetrofitResult callbacks run there.
 */
package com.example.naturepalestinesociety.network.retrofit

import com.example.naturepalestinesociety.helpers.fileToRequestBody
import com.example.naturepalestinesociety.helpers.printResponseLog
import com.example.naturepalestinesociety.helpers.stringFileToRequestBody
import com.example.naturepalestinesociety.helpers.stringToRequestBody
import com.example.naturepalestinesociety.models.observation.CreateObservation
import com.example.naturepalestinesociety.network.response.BaseResponseObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ApiRequests.updateObservation(
    observation: CreateObservation,
    id:Int,
    result: RetrofitResult<BaseResponseObject<String>>
) {
    // A local image file wins. Otherwise imageUrl is required, and a null imageUrl throws
    // NullPointerException before any request is sent.
    val image = if (observation.image != null) {
        fileToRequestBody(observation.image, "image")
    } else {
        stringFileToRequestBody(observation.imageUrl!!, "image")
    }
    // A newly recorded audio file wins, as for the image.
    val audio = if (observation.audio != null) {
        fileToRequestBody(observation.audio, "audio")
    } else {
        stringFileToRequestBody(observation.audioUrl!!, "audio")
    }
    // userProjectId is optional: a null value goes to the service as null rather than as a body
    // holding text.
    val userProjectId =
        if (observation.userProjectId == null)
            null
        else observation.userProjectId!!.stringToRequestBody()

    // Only description is forced non-null here. The other fields go to stringToRequestBody as they
    // are.
    val description = observation.description!!.stringToRequestBody()
    val latitude = observation.latitude.stringToRequestBody()
    val longitude = observation.longitude.stringToRequestBody()
    val positionalAccuracy = observation.positionalAccuracy.stringToRequestBody()
    val geoprivacy = observation.geoPrivacy.stringToRequestBody()
    val address = observation.address.stringToRequestBody()
    val city = observation.city.stringToRequestBody()
    // elevation is an Int sent as its toString() text, so a value of 12 goes out as "12".
    val elevation = observation.elevation.toString().stringToRequestBody()
    val nativeUsername = observation.nativeUsername.stringToRequestBody()
    val exifLocationLatitud = observation.exifLocationLatitude.stringToRequestBody()
    val exifLocationLongitude = observation.exifLocationLongitude.stringToRequestBody()
    val specieId = observation.specieId.stringToRequestBody()


    val response = service.updateObservation(
        id =id,
        description = description,
        latitude = latitude,
        longitude = longitude,
        positionalAccuracy = positionalAccuracy,
        geoPrivacy = geoprivacy,
        address = address,
        city = city,
        elevation = elevation,
        nativeUsername = nativeUsername,
        exifLocationLatitude = exifLocationLatitud,
        exifLocationLongitude = exifLocationLongitude,
        userProjectId = userProjectId,
        specieId=specieId,
        image = image!!,
        audio = audio!!
    )
    response.toString().printResponseLog()

    withContext(Dispatchers.Main) {
        // isSuccessful means a 2xx status. Any other status goes to onException with the text
        // built by exceptionApi, while a 2xx passes the body to onSuccess even when it is null.
        if (response.isSuccessful) {
            result.onSuccess(response.body())
        } else {
            result.onException(exceptionApi(response))
        }
    }

}

/*
 * Builds the multipart parts for one CreateObservation, sends them through createObservation and
 * passes the reply to CreateObservationResponseHandler on the main thread. Every part is built
 * before the call, so a missing required field throws before any request goes out. Only
 * userProjectId may reach the service as null; image, audio and description are forced non-null.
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

internal class CreateObservationTask (
    private val observation: CreateObservation,
    private val requests: ApiRequests,
    private val result: RetrofitResult<BaseResponseObject<String>>,
){
    suspend fun run() {
            // Send the local file when one is set, otherwise the stored URL
            val image=if(observation.image!=null) fileToRequestBody(observation.image,"image")
            else stringFileToRequestBody(observation.imageUrl!!,"image")
            val audio=if(observation.audio!=null) fileToRequestBody(observation.audio,"audio")
            else stringFileToRequestBody(observation.audioUrl!!,"audio")
            // userProjectId stays null rather than becoming a part, so the service receives null
            // for it.
            val userProjectId=if(observation.userProjectId==null) null else observation.userProjectId.stringToRequestBody()
            // description is required, and a null value throws here.
            val description=observation.description!!.stringToRequestBody()
            val latitude=observation.latitude.stringToRequestBody()
            val longitude=observation.longitude.stringToRequestBody()
            val positionalAccuracy=observation.positionalAccuracy.stringToRequestBody()
            val geoPrivacy=observation.geoPrivacy.stringToRequestBody()
            val address=observation.address.stringToRequestBody()
            val city=observation.city.stringToRequestBody()
            // elevation is an Int and goes through toString, so it is sent as its decimal text.
            val elevation=observation.elevation.toString().stringToRequestBody()
            val nativeUsername=observation.nativeUsername.stringToRequestBody()
            val exifLocationLatitude=observation.exifLocationLatitude.stringToRequestBody()
            val exifLocationLongitude=observation.exifLocationLongitude.stringToRequestBody()
            val specieId=observation.specieId.stringToRequestBody()
            // Arguments are passed by position, so their order must match the service method's
            // parameters or values bind to the wrong ones; the !! on image and audio throws if a
            // helper returned null.
            val response=requests.service.createObservation(
                description,
                latitude,
                longitude,
                positionalAccuracy,
                geoPrivacy,
                address,
                city,
                elevation,
                nativeUsername,
                exifLocationLatitude,
                exifLocationLongitude,
                 userProjectId,
                specieId,
                image!!,
                audio!!
            )
            printResponseLog(response.toString())
            // deliver runs on Main so the RetrofitResult callbacks reach the UI thread.
            withContext(Dispatchers.Main) {
                CreateObservationResponseHandler(response,result,requests).deliver()
            }
        }
    }

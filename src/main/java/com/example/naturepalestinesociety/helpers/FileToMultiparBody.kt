/*
 * Turns file paths, files and plain values into OkHttp multipart pieces for upload requests. When
 * no file is given, both file converters send an empty form field under the key, so the server
 * still receives that part. They return null only when building the file body throws.
 */
package com.example.naturepalestinesociety.helpers

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun stringFileToRequestBody(image:String, key:String):MultipartBody.Part?{
    lateinit var part: MultipartBody.Part
    // An empty path yields a part with an empty filename and an empty body, not null.
    if (image.isEmpty()) {
        val requestFile =
            "".toRequestBody(MultipartBody.FORM)
        part = MultipartBody.Part.createFormData(key, "", requestFile)
    } else {
        try {
            // asRequestBody reads the file only when the body is written, not at this point.
            val file = File(image)
            val footimage: RequestBody =
                file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            part = MultipartBody.Part.createFormData(key, file.name, footimage)

        } catch (e: Exception) {
            return null
        }
    }
    return part
}

fun fileToRequestBody(file:File?, key:String):MultipartBody.Part?{
    lateinit var part: MultipartBody.Part
    if (file==null) {
        val requestFile =
            "".toRequestBody(MultipartBody.FORM)
        part = MultipartBody.Part.createFormData(key, "", requestFile)
    } else {
        try {
            val footimage: RequestBody =
                file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            part = MultipartBody.Part.createFormData(key, file.name, footimage)

        } catch (e: Exception) {
            return null
        }
    }
    return part
}

fun String.stringToRequestBody():RequestBody{
    return this.toRequestBody("text/plain".toMediaTypeOrNull())
}

/**
 * Sends the number's decimal text, so 42 becomes the plain-text body "42".
 */
fun Int.stringToRequestBody():RequestBody{
    return this.toString().toRequestBody("text/plain".toMediaTypeOrNull())
}

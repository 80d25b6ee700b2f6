/*
 * Shape of an error reply, where Gson fills data from either a "data" key or an "errors" key.
 */
package com.example.naturepalestinesociety.network.response

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    val status: Boolean,
    val message: String = "",
    //value = primary alternate = second parametar
    @SerializedName(value = "data", alternate = ["errors"])
    val data: Data?
)

/*
 * Holds error messages that Gson fills from whichever of the JSON keys code, email or name is
 * present.
 */
package com.example.naturepalestinesociety.network.response

import com.google.gson.annotations.SerializedName

data class Data(
    //value = primary alternate = second parametar
    @SerializedName(value = "code", alternate = ["email", "name"])
    var message: ArrayList<String>?
)

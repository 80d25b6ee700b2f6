/*
 * Generic reply wrapper whose payload is a nullable list and whose message is numeric.
 */
package com.example.naturepalestinesociety.network.response

data class BaseResponseArray<T>(
    val data: ArrayList<T>? = null,
    val message: Int,
    val status: Boolean

)

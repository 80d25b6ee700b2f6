/*
 * Generic reply wrapper holding a single payload of type T and a numeric message.
 */
package com.example.naturepalestinesociety.network.response

data class BaseResponseObject<T>(
    val status: Boolean,
    val data: T,
    val message: Int

)

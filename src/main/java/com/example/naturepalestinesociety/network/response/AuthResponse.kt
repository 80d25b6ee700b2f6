/*
 * Generic authentication reply holding a status flag, a token, a message and an optional payload
 * of type T.
 */
package com.example.naturepalestinesociety.network.response

data class AuthResponse<T>(
     val data: T? = null,
     val status: Boolean,
     val token:String,
     val message:String
)

/*
 * Holds a Boolean status, an optional data string and a message.
 */
package com.example.naturepalestinesociety.models

data class ContactResponse(
    val status: Boolean,
    val data: String?,
    val message:String
)

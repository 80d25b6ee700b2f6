/*
 * A notification's title and body, either possibly null.
 */
package com.example.naturepalestinesociety.models.notifications

data class Data(
    val title: String?,
    val body: String?
)

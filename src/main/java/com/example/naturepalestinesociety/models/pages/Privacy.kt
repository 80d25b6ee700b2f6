/*
 * A page's body text, which may be null.
 */
package com.example.naturepalestinesociety.models.pages

data class Privacy(
    val body: String?
)

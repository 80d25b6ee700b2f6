/*
 * A country as an id and its name.
 */
package com.example.naturepalestinesociety.models.country

data class Country(
    val id: Int,
    val name: String
)

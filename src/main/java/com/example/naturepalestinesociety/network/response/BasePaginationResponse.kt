/*
 * One page of results as a list of items of type T.
 */
package com.example.naturepalestinesociety.network.response

data class BasePaginationResponse<T>(
    val items: ArrayList<T>
)

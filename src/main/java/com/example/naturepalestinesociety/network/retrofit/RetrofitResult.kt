package com.example.naturepalestinesociety.network.retrofit

/**
 * Callers get one of three outcomes: a body, a server error message, or a connectivity message.
 */
interface RetrofitResult<T : Any> {
    fun onSuccess(response: T?)
    fun onException(message: String)
    fun onFailureInternet(message: String)
}

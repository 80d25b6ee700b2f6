/*
 * Callbacks a request reports to: a nullable success body, or one of two error messages.
 */
package com.example.naturepalestinesociety.network.retrofit

abstract class RetrofitResult<T : Any> {
    abstract fun onSuccess(response: T?)
    abstract fun onException(message: String)
    abstract fun onFailureInternet(message: String)
}

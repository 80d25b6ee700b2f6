package com.example.naturepalestinesociety.network.retrofit

import android.content.Context
import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.helpers.isInternetAvailable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine exception handler that turns an uncaught failure into a callback on the given result
 * instead of letting it propagate.
 */
class ApiRequestsExceptionHandler(key: CoroutineExceptionHandler.Key,
                                  private val appContext: Context,
                                  private val result: RetrofitResult<*>)
    : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Connectivity is checked when the failure is handled. Without a connection, the localized
        // no-internet message is reported in place of the exception text; an exception without a
        // message is reported by its name.
        if (appContext.isInternetAvailable()) {
            result.onException(exception.message ?: exception.toString())
        } else {
            result.onFailureInternet(appContext.getString(R.string.no_internet_connection))
        }
    }
}

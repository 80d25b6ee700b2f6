/*
 * Checks the app's getCountries request end to end against the stub API server under Robolectric.
 * Each test touches TestSupport.server first and passes a RetrofitResult whose unexpected
 * callbacks throw. It then waits with TestSupport.idleUntil until the expected callback has stored
 * its value. One test covers a good answer; the other makes onSuccess throw and expects the
 * failure at onException.
 */
package com.example.naturepalestinesociety

import com.example.naturepalestinesociety.models.country.Country
import com.example.naturepalestinesociety.network.response.BaseResponseArray
import com.example.naturepalestinesociety.network.retrofit.ApiRequests
import com.example.naturepalestinesociety.network.retrofit.RetrofitResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApiRequestsTest {
    @get:org.junit.Rule val alerts = SettleAlerts()


    @Test
    fun countriesComeBackFromTheServerToTheResult() {
        TestSupport.server
        var countries: BaseResponseArray<Country>? = null
        ApiRequests().getCountries(RuntimeEnvironment.getApplication(), object : RetrofitResult<BaseResponseArray<Country>>() {
            override fun onSuccess(response: BaseResponseArray<Country>?) { countries = response }
            override fun onException(message: String) = throw AssertionError(message)
            override fun onFailureInternet(message: String) = throw AssertionError(message)
        })
        // Callbacks arrive after the call returns, so the test polls until onSuccess has stored
        // the answer.
        TestSupport.idleUntil { countries != null }
        assertTrue(countries!!.status)
        assertTrue(countries!!.data!!.size > 1)
        // Checks that every id is unique: five countries with ids 1, 2, 2, 3, 4 give only four
        // distinct ids and fail.
        assertEquals(countries!!.data!!.size, countries!!.data!!.map { it.id }.distinct().size)
    }

    @Test
    fun aFailureWithoutAMessageIsReportedByItsName() {
        TestSupport.server
        var reported: String? = null
        ApiRequests().getCountries(RuntimeEnvironment.getApplication(), object : RetrofitResult<BaseResponseArray<Country>>() {
            // A NullPointerException carries no message, so onException must fall back to the
            // exception's class name.
            override fun onSuccess(response: BaseResponseArray<Country>?) = throw NullPointerException()
            override fun onException(message: String) { reported = message }
            override fun onFailureInternet(message: String) = throw AssertionError(message)
        })
        TestSupport.idleUntil { reported != null }
        assertEquals("java.lang.NullPointerException", reported)
    }
}

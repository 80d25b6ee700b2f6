/*
 * Sends one contact-form submission and hands the reply to CreateContactResponseHandler; run must
 * be called from a coroutine because the service call and the thread switch both suspend.
 */
package com.example.naturepalestinesociety.network.retrofit

import android.util.Log
import com.example.naturepalestinesociety.helpers.printResponseLog
import com.example.naturepalestinesociety.models.ContactResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CreateContactTask (
    private val name: String,
    private val email: String,
    private val message: String,
    private val phone: String,
    private val requests: ApiRequests,
    private val result: RetrofitResult<ContactResponse>,
){
    suspend fun run() {
            Log.e("hzm", "createContact: Data $name $email $message $phone" )
            val response=requests.service.createContact(name,email,message,phone)
            printResponseLog(response.toString())

            // Callbacks run on the main thread; an exception from the service call leaves run
            // earlier, and then neither callback fires.
            withContext(Dispatchers.Main) {
                CreateContactResponseHandler(response,result,requests).deliver()
            }
        }
    }

/*
 * Lets the user send a contact message and open the organisation's Facebook and Instagram pages.
 * On creation the layout is inflated, the stored profile fills the name and email fields, and the
 * click handlers are wired. Pressing send checks connectivity, then validates the fields, then
 * calls ApiRequests.createContact with those values and a callback. The progress dialog shown
 * before the request is dismissed on every callback path, two seconds later on success.
 */
package com.example.naturepalestinesociety.controller.activities.other

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.databinding.ActivityContactUsBinding
import com.example.naturepalestinesociety.helpers.BaseActivity
import com.example.naturepalestinesociety.helpers.getText
import com.example.naturepalestinesociety.helpers.isInternetAvailable
import com.example.naturepalestinesociety.helpers.openFacebook
import com.example.naturepalestinesociety.helpers.openInstagram
import com.example.naturepalestinesociety.helpers.profile
import com.example.naturepalestinesociety.helpers.showAlert
import com.example.naturepalestinesociety.models.ContactResponse
import com.example.naturepalestinesociety.models.profile.Profile
import com.example.naturepalestinesociety.network.retrofit.ApiRequests
import com.example.naturepalestinesociety.network.retrofit.RetrofitResult

class ContactUsActivity : BaseActivity() {
    private lateinit var binding: ActivityContactUsBinding
    /**
     * Set once in getProfileLocal, before any click handler can run.
     */
    private var user: Profile? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before initView, since getProfileLocal and every handler reach
        // views through it.
        binding = ActivityContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        getProfileLocal()
        binding.imgBack.setOnClickListener {
            finish()
        }
        binding.imgFacebook.setOnClickListener {
            openFacebook(this, "https://www.facebook.com/example.page")
        }
        binding.imgInstagram.setOnClickListener {
            openInstagram(this, "https://www.instagram.com/example_page/")
        }
        // Without connectivity no request is built and only an alert is shown.
        binding.btnSend.setOnClickListener {
            if (isInternetAvailable(this))
                createContactRequest()
            else
                showAlert(this, "Try after connecting to the Internet", R.color.primary)
        }
    }

    private fun getProfileLocal() {
        // Requires profile() to return a stored profile, because the non-null assertion throws
        // otherwise.
        user = profile()!!
        binding.editFullName.setText(user!!.name)
        binding.editEmail.setText(user!!.email)
    }

    private fun createContactRequest() {
        // The checks short-circuit left to right, so the email format is checked only once the
        // email is non-empty. If any check fails, nothing is sent and no progress dialog appears.
        if (isNotEmpty(binding.editFullName) && isNotEmpty(binding.editEmail) && isValidEmail(binding.editEmail) && isNotEmpty(binding.editMobileNumber) && isNotEmpty(binding.editMessage)) {
            showCustomProgress(false)
            // Arguments are passed as name, email, message, then mobile number, so the message
            // comes before the mobile number, unlike the order of the checks above.
            ApiRequests().createContact(
                getText(binding.editFullName),
                getText(binding.editEmail),
                getText(binding.editMessage),
                getText(binding.editMobileNumber),
                this,
                object : RetrofitResult<ContactResponse>() {
                    override fun onSuccess(response: ContactResponse?) {
                        // A true status means the server accepted the message. A false status
                        // carries a message that is shown to the user.
                        if (response!!.status) {
                            showAlert(
                                this@ContactUsActivity,
                                getString(R.string.message_sent_successfully),
                                R.color.green
                            )
                            // The 2000 ms delay keeps the success alert visible before the
                            // progress is dismissed and MainActivity is started. This activity is
                            // not finished here.
                            Handler(Looper.myLooper()!!).postDelayed({
                                dismissCustomProgress()
                                startActivity(
                                    Intent(
                                        this@ContactUsActivity,
                                        MainActivity::class.java
                                    )
                                )
                            }, 2000)
                        } else {
                            dismissCustomProgress()
                            showAlert(
                                this@ContactUsActivity,
                                response.message.toString(),
                                R.color.yellow
                            )
                        }
                    }

                    // Connectivity failures are shown in yellow, while exceptions are logged and
                    // shown in red.
                    override fun onFailureInternet(message: String) {
                        dismissCustomProgress()
                        showAlert(this@ContactUsActivity, message, R.color.yellow)
                    }

                    override fun onException(message: String) {
                        dismissCustomProgress()
                        Log.e("ContactUsActivity", "onException: message $message")
                        showAlert(this@ContactUsActivity, message,R.color.red)
                    }
                })
        }
    }
}

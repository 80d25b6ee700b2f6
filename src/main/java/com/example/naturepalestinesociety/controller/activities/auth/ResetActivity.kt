/*
 * Completes a password reset. The email arrives as an intent extra and is pre-filled. Eye icons
 * show or mask the two password fields. The resend button sends email, code, password and
 * confirmation through ApiRequests.resetPassword. The call only starts once all four fields pass
 * isNotEmpty. The progress overlay shown before it is dismissed in every callback branch. On
 * success, that dismissal waits two seconds and then the task is replaced by LoginActivity.
 */
package com.example.naturepalestinesociety.controller.activities.auth

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.databinding.ActivityResetBinding
import com.example.naturepalestinesociety.helpers.BaseActivity
import com.example.naturepalestinesociety.helpers.getText
import com.example.naturepalestinesociety.helpers.logE
import com.example.naturepalestinesociety.helpers.showAlert
import com.example.naturepalestinesociety.helpers.statusBarColor
import com.example.naturepalestinesociety.network.response.BaseResponseObject
import com.example.naturepalestinesociety.network.retrofit.ApiRequests
import com.example.naturepalestinesociety.network.retrofit.RetrofitResult

class ResetActivity : BaseActivity() {
    /**
     * Starts false to match the masked field. Each eye tap flips it before the field is updated,
     * so the first tap reveals the text.
     */
    private var showPassword : Boolean = false
    private var email = ""
    private var showConfirmPassword : Boolean = false
    /**
     * Assigned in onCreate before initView runs; reading it earlier throws.
     */
    private lateinit var binding : ActivityResetBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        statusBarColor(this@ResetActivity, R.color.bg_dark)
        email = intent.getStringExtra("email").toString()
        binding.email.setText(email)
        binding.imgPassword.setOnClickListener(){
            showPassword = !showPassword

            if (showPassword) {
                // Plain text with the open-eye icon. The else branch restores masking and the
                // eye_hide icon.
                binding.password.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.imgPassword.setImageResource(R.drawable.eye)
            } else {
                binding.password.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.imgPassword.setImageResource(R.drawable.eye_hide)
            }
        }

        // Same toggle for the confirmation field, with its own independent flag.
        binding.imgConfirmPassword.setOnClickListener(){
            showConfirmPassword = !showConfirmPassword

            if (showConfirmPassword) {
                binding.confirmPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.imgConfirmPassword.setImageResource(R.drawable.eye)
            } else {
                binding.confirmPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.imgConfirmPassword.setImageResource(R.drawable.eye_hide)
            }
        }

        binding.imgBack.setOnClickListener(){
            // Routes through the dispatcher, so any registered back callbacks run as they would
            // for the system back key.
            onBackPressedDispatcher.onBackPressed()
        }
        binding.btnResend.setOnClickListener(){
            resetPasswordRequest()
        }
    }

    private fun resetPasswordRequest() {
        // Checks run in order code, email, password, confirmation and stop at the first that
        // fails. The two passwords are not compared here; both are sent as entered.
        if (!isNotEmpty(binding.code))return
        if (!isNotEmpty(binding.email))return
        if (!isNotEmpty(binding.password))return
        if (!isNotEmpty(binding.confirmPassword))return
        // Shown only after validation passes, so an early return never leaves the overlay up.
        showCustomProgress(true)
        ApiRequests().resetPassword(getText(binding.email),
            getText(binding.code),getText(binding.password),
            getText(binding.confirmPassword),this, object :
                RetrofitResult<BaseResponseObject<String>>() {
                override fun onSuccess(response: BaseResponseObject<String>?) {
                    // The status flag picks the branch, and in both branches the server's data
                    // string is the alert text.
                    if (response!!.status) {
                        showAlert(this@ResetActivity, response.data!!, R.color.green)
                        // Give the user time to read the alert before going to login
                        Handler(Looper.myLooper()!!).postDelayed({
                            dismissCustomProgress()
                            startActivity(Intent(this@ResetActivity, LoginActivity::class.java))
                            finishAffinity()
                        },2000)
                    }else{
                        dismissCustomProgress()
                        showAlert(this@ResetActivity, response.data!!, R.color.yellow)
                    }
                    // Runs after either branch.
                    logE("response: " + response)
                }

                override fun onFailureInternet(message: String) {
                    dismissCustomProgress()
                    // Connection failures use yellow, while exceptions below use red.
                    showAlert(this@ResetActivity, message, R.color.yellow)
                    logE("onFailureInternet: " + message)
                }
                override fun onException(message: String) {
                    dismissCustomProgress()
                    showAlert(this@ResetActivity, message, R.color.red)
                    logE("onException: " + message)
                }
            })
    }
}

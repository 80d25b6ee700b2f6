/*
 * Launch screen that plays a scale animation on the logo. Once the first-time language step calls
 * back, it waits one second. It then opens either the main or the login screen depending on
 * isLogin(), clearing the task behind it.
 */
package com.example.naturepalestinesociety.controller.activities.auth

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.controller.activities.other.MainActivity
import com.example.naturepalestinesociety.databinding.ActivitySplashBinding
import com.example.naturepalestinesociety.helpers.BaseActivity
import com.example.naturepalestinesociety.helpers.isLogin
import com.example.naturepalestinesociety.helpers.showFirstTimeLanguageDialog

class SplashActivity : BaseActivity() {
    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        val myFadeInAnimation: Animation =
            AnimationUtils.loadAnimation(this, R.anim.scale)
        binding.imgLogo.startAnimation(myFadeInAnimation)
        handler()
        log()
    }

    private fun handler() {
        showFirstTimeLanguageDialog {
            // The delay counts from the language callback, not from onCreate. The handler uses the
            // calling thread's looper, which must exist or the !! throws.
            Handler(Looper.myLooper()!!).postDelayed({
                if (isLogin()) startActivity(Intent(this, MainActivity::class.java))
                else startActivity(Intent(this, LoginActivity::class.java))
                // Closes this splash and any activities below it in the task, so Back from the
                // next screen does not return here.
                finishAffinity()
            }, 1000)
        }
    }

    private fun log() {

    }

}

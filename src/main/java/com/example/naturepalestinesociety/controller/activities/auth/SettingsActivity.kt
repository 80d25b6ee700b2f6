/*
 * Settings screen whose rows either close it, open another screen, hand a per-user URL to a
 * helper, or start a confirmation flow. Both URLs are built once in onCreate from the logged-in
 * profile id, so every row uses that same id. Logout and account deletion share one path. A
 * confirmation dialog checks for internet on Yes, then sends a network call behind a progress
 * indicator. Its callbacks either call logout() on a true status or dismiss the progress and show
 * an alert. The language row opens a dialog whose choice is passed straight to changeLanguage.
 */
package com.example.naturepalestinesociety.controller.activities.auth

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.controller.activities.other.ContactUsActivity
import com.example.naturepalestinesociety.controller.activities.other.WebViewActivity
import com.example.naturepalestinesociety.databinding.ActivitySettingsBinding
import com.example.naturepalestinesociety.databinding.DialogConfirmMessageBinding
import com.example.naturepalestinesociety.databinding.DialogLanguageBinding
import com.example.naturepalestinesociety.helpers.BaseActivity
import com.example.naturepalestinesociety.helpers.LocaleHelper
import com.example.naturepalestinesociety.helpers.changeLanguage
import com.example.naturepalestinesociety.helpers.downloadFile
import com.example.naturepalestinesociety.helpers.isInternetAvailable
import com.example.naturepalestinesociety.helpers.logout
import com.example.naturepalestinesociety.helpers.profile
import com.example.naturepalestinesociety.helpers.shear
import com.example.naturepalestinesociety.helpers.showAlert
import com.example.naturepalestinesociety.network.response.BaseResponseObject
import com.example.naturepalestinesociety.network.retrofit.ApiRequests
import com.example.naturepalestinesociety.network.retrofit.RetrofitResult

class SettingsActivity : BaseActivity() {
    private lateinit var binding: ActivitySettingsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Requires a stored profile; a null result throws here and the screen never opens.
        val profile = profile()!!
        // The base comes from the portal.base.url system property when it is set, otherwise from
        // the fallback string. The profile id is appended as the last path segment, so id 42 ends
        // the path with observations_export/42.
        val url = (System.getProperty("portal.base.url") ?: "https://app.fauna-portal.example/api/") + "observations_export/${profile.id}"
        // Same base rule as the export URL, with profile_page/ in place of the export path.
        val urlShare = (System.getProperty("portal.base.url") ?: "https://app.fauna-portal.example/api/") + "profile_page/${profile.id}"

        binding.imgBack.setOnClickListener {
            finish()
        }
        binding.txtBack.setOnClickListener {
            finish()
        }

        // The account row only closes this screen, just like both back controls.
        binding.layoutMyAccount.setOnClickListener {
            finish()
        }

        // The export URL is handed to downloadFile with this activity as the context.
        binding.layoutHistory.setOnClickListener {
            downloadFile(this, url)
        }
        binding.layoutSharing.setOnClickListener {
            shear(this, urlShare)
        }
        binding.layoutPrivacy.setOnClickListener {
            val i = Intent(this, WebViewActivity::class.java)
            startActivity(i)
        }

        binding.layoutContactUs.setOnClickListener {
            val i = Intent(this, ContactUsActivity::class.java)
            startActivity(i)
        }

        binding.layoutDeleteAccount.setOnClickListener {
            showDialogDeleteAccount()
        }

        binding.layoutLogout.setOnClickListener {
            showDialogLogout()
        }
        binding.layoutLanguage.setOnClickListener {
            this.showDialogLanguage()
        }
    }

    /**
     * show Dialog Language
     */
    private fun showDialogLanguage() {

        // A new Dialog is built on every tap; no reference is kept, so an earlier one is never
        // reused.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val bindingDialog = DialogLanguageBinding
            .inflate(layoutInflater)
        dialog.setContentView(bindingDialog.root)
        // Only a stored value equal to "en" checks English; any other value checks the Arabic
        // button.
        if (LocaleHelper.getLanguage(this).equals("en")) {
            bindingDialog.btnEnglish.isChecked = true
        } else {
            bindingDialog.btnArabic.isChecked = true
        }

        // Each button passes its code straight to changeLanguage; the dialog itself is not
        // dismissed here.
        bindingDialog.btnArabic.setOnClickListener {
            changeLanguage(this, "ar")
        }
        bindingDialog.btnEnglish.setOnClickListener {
            changeLanguage(this, "en")
        }

        dialog.show()

    }

    /**
     * show Dialog Delete Account
     */
    private fun showDialogDeleteAccount() {

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val bindingDialog = DialogConfirmMessageBinding
            .inflate(layoutInflater)
        dialog.setContentView(bindingDialog.root)
        // Back press or a tap outside closes the dialog without sending any request.
        dialog.setCancelable(true)
        bindingDialog.txtTitle.text =
            getString(com.example.naturepalestinesociety.R.string.are_you_sure_you_want_to_delete_your_account)

        bindingDialog.btnNo.setOnClickListener {
            dialog.dismiss()
        }
        bindingDialog.btnYes.setOnClickListener {
            // Offline taps show an alert and send nothing, while online taps start the request; in
            // both cases the dialog is dismissed right after.
            if (this.isInternetAvailable()) {
                deleteAccountRequest()
            } else {
                showAlert(this, "Try after connecting to the Internet", R.color.primary)
            }
            dialog.dismiss()
        }
        dialog.show()
        // This must follow show(), after the window has been laid out.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * show Dialog Logout
     */
    private fun showDialogLogout() {

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val bindingDialog = DialogConfirmMessageBinding
            .inflate(layoutInflater)
        dialog.setContentView(bindingDialog.root)
        dialog.setCancelable(true)
        bindingDialog.txtTitle.text = getString(R.string.are_you_sure_you_want_to_logout)

        bindingDialog.btnNo.setOnClickListener {
            dialog.dismiss()
        }
        // Same flow as the delete dialog, except that Yes leads to logoutRequest.
        bindingDialog.btnYes.setOnClickListener {
            if (this.isInternetAvailable()) {
                logoutRequest()
            } else {
                showAlert(this, "Try after connecting to the Internet", R.color.primary)
            }
            dialog.dismiss()
        }
        dialog.show()
        // As in the delete dialog, the width is set after show() so the dialog spans the screen
        // width.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    /**
     * call logout request
     */
    private fun logoutRequest() {
        // The progress indicator stays up until a failure or a false status dismisses it, or until
        // logout() leaves the screen.
        showCustomProgress(false)
        ApiRequests().logout(this, object :
            RetrofitResult<BaseResponseObject<String>>() {
            override fun onSuccess(response: BaseResponseObject<String>?) {
                // A null response throws here. On a false status the message comes from data,
                // which must not be null, and the progress is dismissed first.
                if (response!!.status) {
                    this@SettingsActivity.logout()
                } else {
                    dismissCustomProgress()
                    showAlert(this@SettingsActivity, response.data!!, R.color.yellow)
                }
            }

            // The no-connection and exception callbacks both dismiss the progress before alerting
            // and differ only in the alert colour.
            override fun onFailureInternet(message: String) {
                dismissCustomProgress()
                showAlert(this@SettingsActivity, message, R.color.yellow)

            }

            override fun onException(message: String) {
                dismissCustomProgress()
                showAlert(this@SettingsActivity, message, R.color.red)
            }
        })
    }

    /**
     * Mirrors logoutRequest against the delete call: a true status ends in the same logout() call,
     * and a false one shows data as the alert text.
     */
    private fun deleteAccountRequest() {
        showCustomProgress(false)
        ApiRequests().deleteAccount(this, object :
            RetrofitResult<BaseResponseObject<String>>() {
            override fun onSuccess(response: BaseResponseObject<String>?) {
                if (response!!.status) {
                    this@SettingsActivity.logout()
                } else {
                    dismissCustomProgress()
                    showAlert(this@SettingsActivity, response.data!!, R.color.yellow)
                }
            }

            override fun onFailureInternet(message: String) {
                dismissCustomProgress()
                showAlert(this@SettingsActivity, message, R.color.yellow)

            }

            override fun onException(message: String) {
                dismissCustomProgress()
                showAlert(this@SettingsActivity, message, R.color.red)
            }
        })
    }
}

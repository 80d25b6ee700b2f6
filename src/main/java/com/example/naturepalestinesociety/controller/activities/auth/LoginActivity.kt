/*
 * Drives the sign-in screen, which holds a login form and a registration form in one layout and
 * switches between them by visibility. It also offers a forgot-password bottom sheet. Both submit
 * buttons show a progress indicator, fetch a Firebase messaging token, validate the fields and
 * then call the auth API. A successful call stores the returned token and requests the profile.
 * Only after the profile call succeeds is the user marked logged in and sent to MainActivity, with
 * this task's activities closed. Countries are loaded at start into the registration spinner, and
 * the selected name is mapped back to countryId for the register call.
 */
package com.example.naturepalestinesociety.controller.activities.auth

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.controller.activities.other.MainActivity
import com.example.naturepalestinesociety.controller.activities.other.WebViewActivity
import com.example.naturepalestinesociety.databinding.ActivityLoginBinding
import com.example.naturepalestinesociety.databinding.BottomSheetPasswordBinding
import com.example.naturepalestinesociety.dialogs.ConfirmDialog
import com.example.naturepalestinesociety.helpers.BaseActivity
import com.example.naturepalestinesociety.helpers.addTextChangedListener
import com.example.naturepalestinesociety.helpers.afterTextChange
import com.example.naturepalestinesociety.helpers.addListCountries
import com.example.naturepalestinesociety.helpers.addProfile
import com.example.naturepalestinesociety.helpers.addToken
import com.example.naturepalestinesociety.helpers.getText
import com.example.naturepalestinesociety.helpers.isInternetAvailable
import com.example.naturepalestinesociety.helpers.isLogin
import com.example.naturepalestinesociety.helpers.isValidEmail
import com.example.naturepalestinesociety.helpers.locationPermissions
import com.example.naturepalestinesociety.helpers.requestPermissions
import com.example.naturepalestinesociety.helpers.setTint
import com.example.naturepalestinesociety.helpers.showAlert
import com.example.naturepalestinesociety.helpers.statusBarColor
import com.example.naturepalestinesociety.models.country.Country
import com.example.naturepalestinesociety.models.login.Login
import com.example.naturepalestinesociety.models.login.Register
import com.example.naturepalestinesociety.models.login.RegisterResponse
import com.example.naturepalestinesociety.models.login.User
import com.example.naturepalestinesociety.models.profile.Profile
import com.example.naturepalestinesociety.network.response.AuthResponse
import com.example.naturepalestinesociety.network.response.BaseResponseArray
import com.example.naturepalestinesociety.network.response.BaseResponseObject
import com.example.naturepalestinesociety.network.retrofit.ApiRequests
import com.example.naturepalestinesociety.network.retrofit.RetrofitResult
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.messaging.FirebaseMessaging
import com.permissionx.guolindev.PermissionX

class LoginActivity : BaseActivity() {

    private lateinit var binding: ActivityLoginBinding

    /**
     * Tapping the eye icon flips these flags. Because they start false, the first tap on each
     * field reveals its text.
     */
    private var showLoginPassword: Boolean = false
    private var showRegisterPassword: Boolean = false
    /**
     * Replaced by the list from getCountriesRequest, and read by the spinner listener to turn a
     * selected name into an id.
     */
    private var countries: ArrayList<Country> = arrayListOf()
    /**
     * Stays empty until a spinner item matches a country. The register call sends whatever value
     * it holds at that moment.
     */
    private var countryId = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()

        // permissions
        if (!PermissionX.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION) ||
            !PermissionX.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            // The dialog appears when either the fine or the coarse location permission is
            // missing, not only when both are.
            dialogLocationPermissions()
        }

    }


    /**
     * Sets up click and text listeners first, then starts the asynchronous countries request, so
     * the spinner has no items until that request returns.
     */
    private fun initView() {
        statusBarColor(this, R.color.bg_dark)

        binding.apply {
            btnRegisterLogin.setOnClickListener {
                // Both buttons go through the token fetch, and the status string picks which
                // request runs once the token arrives.
                generateFcmToken("REGISTER")
            }

            btnLogin.setOnClickListener {
                generateFcmToken("LOGIN")
            }

            txtForgotPassword.setOnClickListener {
                showForgotPasswordBottomSheet()
            }

            btnTerms.setOnClickListener {
                startActivity(Intent(this@LoginActivity, WebViewActivity::class.java))
            }

            txtAlreadyHaveAccount.setOnClickListener {
                layoutLogin.visibility = View.VISIBLE
                layoutRegister.visibility = View.GONE
            }

            btnRegister.setOnClickListener {
                layoutLogin.visibility = View.GONE
                layoutRegister.visibility = View.VISIBLE
            }


            // country spinner
            binding.spinnerRegisterCountry.setOnSpinnerItemSelectedListener<String> { _, _, _, newItem ->
                for (country in countries) {
                    // This is a linear search by display name. If two countries share a name, the
                    // last match wins. If nothing matches, countryId keeps its previous value.
                    if (country.name == newItem) {
                        countryId = country.id.toString()
                    }
                }
            }

            // Validates the email on every change. A valid address tints the check icon green and
            // clears the field error, and anything else greys the icon and sets the error.
            editEmail.addTextChangedListener {
                if (it.isNotEmpty() && it.isValidEmail()) {
                    imgCheck.setTint(R.color.green)
                    editEmail.setError(false)
                }
                else {
                    imgCheck.setTint(R.color.secondary_text)
                    editEmail.setError(true)
                }
            }

            // Applies the same email check to the registration field, using the afterTextChange
            // helper, which supplies the length and the text separately.
            editRegisterEmail.afterTextChange { length, text ->
                if (length > 0 && text.isValidEmail()) {
                    imgRegisterCheck.setTint(R.color.green)
                    editRegisterEmail.setError(false)
                } else {
                    imgRegisterCheck.setTint(R.color.secondary_text)
                    editRegisterEmail.setError(true)
                }
            }

        }

        getCountriesRequest()
        passwordEye()
        setShadow()
    }



    /**
     * The status must be "LOGIN" or "REGISTER". Any other value fetches a token and then takes no
     * action.
     */
    private fun generateFcmToken(status: String) {
        // generate fcm token ID
        if (isInternetAvailable(this)) {
            // The progress indicator is shown before the token request. It is hidden later by the
            // validation branches or the API callbacks in loginRequest and registerRequest, or by
            // the profile callback.
            showCustomProgress(false) // show progress if internet available
            FirebaseMessaging.getInstance().token.addOnCompleteListener {
                // If the token task failed or has no result, an empty string is sent instead, so
                // login and register still go ahead without a push token.
                val fcmToken = (if (it.isSuccessful) it.result else null) ?: ""

                // The fields are read inside the completion listener, so the request uses the
                // values present when the token arrives, not when the button was tapped.
                if (status == "LOGIN") {
                    val email = getText(binding.editEmail)
                    val password = getText(binding.editPassword)
                    loginRequest(Login(email, password, fcmToken))
                } else if (status == "REGISTER") {
                    val fullName = getText(binding.editRegisterFullName)
                    val username = getText(binding.editRegisterFullName)
                    val email = getText(binding.editRegisterEmail)
                    val password = getText(binding.editRegisterPassword)
                    // If no country was matched, countryId is still empty here. registerRequest
                    // checks the spinner itself before sending anything.
                    registerRequest(Register(fullName, username, email, password, countryId, fcmToken))
                }

            }
        } else
            showAlert(this, getString(R.string.no_internet_connection), R.color.yellow)
    }

    /**
     * Validation runs only after the token fetch. A failing check just hides the progress
     * indicator and makes no request.
     */
    private fun loginRequest(data: Login) {
        if (isNotEmpty(binding.editEmail) && isValidEmail(binding.editEmail)) {
            if (isNotEmpty(binding.editPassword) && isTextMoreThan(binding.editPassword, 6)) {
                ApiRequests().login(data, this, object : RetrofitResult<AuthResponse<User>>() {
                    override fun onSuccess(response: AuthResponse<User>?) {
                        // On an accepted login, the auth token is stored first and then the
                        // profile is requested. The progress indicator stays visible until the
                        // profile call finishes.
                        if (response!!.status) {
                            // add token
                            addToken(response.token)
                            // get profile
                            getProfileRequest()
                        } else {
                            // When the server rejects the login, its own message is shown in
                            // yellow.
                            dismissCustomProgress()
                            showAlert(this@LoginActivity, response.message, R.color.yellow)
                        }
                    }

                    // Exceptions are shown in red and connectivity failures in yellow, the same
                    // pattern used by every request in this screen.
                    override fun onException(message: String) {
                        dismissCustomProgress()
                        showAlert(this@LoginActivity, message, R.color.red)
                    }

                    override fun onFailureInternet(message: String) {
                        dismissCustomProgress()
                        showAlert(this@LoginActivity, message, R.color.yellow)
                    }

                })
            } else dismissCustomProgress()
        } else dismissCustomProgress()

    }

    /**
     * The checks run in order: full name, country spinner, email format, password, then the terms
     * checkbox. The first failure hides the progress indicator and the API is not called.
     */
    private fun registerRequest(data: Register) {
        if (isNotEmpty(binding.editRegisterFullName) &&
            isNotEmpty(binding.spinnerRegisterCountry) &&
            isNotEmpty(binding.editRegisterEmail) && isValidEmail(binding.editRegisterEmail)) {
            if (isNotEmpty(binding.editRegisterPassword) && isTextMoreThan(binding.editRegisterPassword, 6)) {
                if (isChecked(binding.checkbox)) {
                    ApiRequests().register(data, this, object : RetrofitResult<AuthResponse<RegisterResponse>>() {

                        override fun onSuccess(response: AuthResponse<RegisterResponse>?) {
                            // This follows the same success path as login: store the token, then
                            // fetch the profile, which completes the sign-in.
                            if (response!!.status) {
                                // add token
                                addToken(response.token)
                                // get profile
                                getProfileRequest()
                            } else {
                                dismissCustomProgress()
                                showAlert(this@LoginActivity, response.message, R.color.yellow)
                            }
                        }

                        override fun onException(message: String) {
                            dismissCustomProgress()
                            showAlert(this@LoginActivity, message, R.color.red)
                        }

                        override fun onFailureInternet(message: String) {
                            dismissCustomProgress()
                            showAlert(this@LoginActivity, message, R.color.yellow)
                        }
                    })
                } else dismissCustomProgress()
            } else dismissCustomProgress()
        } else dismissCustomProgress()
    }


    /**
     * Marks the user logged in only when the profile response has status true. A false status
     * hides the progress indicator, shows no alert and leaves the user on this screen.
     */
    private fun getProfileRequest() {
        ApiRequests().getProfile(this, object : RetrofitResult<BaseResponseObject<Profile>>() {

            override fun onSuccess(response: BaseResponseObject<Profile>?) {
                dismissCustomProgress()
                if (response!!.status) {
                    // The login flag and profile are saved before MainActivity starts.
                    // finishAffinity then closes this activity and the ones below it, so Back does
                    // not return here.
                    isLogin(true)
                    addProfile(response.data!!) // add profile
                    startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                    finishAffinity()
                }

            }

            override fun onException(message: String) {
                dismissCustomProgress()
                showAlert(this@LoginActivity, message, R.color.red)
            }

            override fun onFailureInternet(message: String) {
                dismissCustomProgress()
                showAlert(this@LoginActivity, message, R.color.yellow)
            }

        })
    }

    /**
     * Shows its own progress indicator, because this path does not go through generateFcmToken.
     */
    private fun forgotRequest(email: String) {
        showCustomProgress(true)
        ApiRequests().forgotPassword(email, this, object : RetrofitResult<BaseResponseObject<String>>() {

            override fun onSuccess(response: BaseResponseObject<String>?) {
                dismissCustomProgress()
                // On success, ResetActivity receives the address under the "email" extra and this
                // task's activities are closed. On failure, the alert text comes from
                // response.data rather than a message field.
                if (response!!.status) {
                    val intent = Intent(this@LoginActivity, ResetActivity::class.java)
                    intent.putExtra("email", email)
                    startActivity(intent)
                    finishAffinity()
                } else showAlert(this@LoginActivity, response.data!!, R.color.yellow)
            }

            override fun onException(message: String) {
                dismissCustomProgress()
                showAlert(this@LoginActivity, message, R.color.red)
            }

            override fun onFailureInternet(message: String) {
                dismissCustomProgress()
                showAlert(this@LoginActivity, message, R.color.yellow)
            }

        })
    }

    /**
     * On success, the countries list is replaced and a name list is built in the same order for
     * the spinner. The full list is also saved through addListCountries.
     */
    private fun getCountriesRequest() {
        ApiRequests().getCountries(this, object : RetrofitResult<BaseResponseArray<Country>>() {

            override fun onSuccess(response: BaseResponseArray<Country>?) {
                countries = response!!.data!!
                val countriesNameList: ArrayList<String> = arrayListOf()
                for (country in countries) {
                    countriesNameList.add(country.name)
                }

                binding.spinnerRegisterCountry.setItems(countriesNameList)
                addListCountries(countries)
            }

            // Both failure callbacks are empty, so a failed load shows nothing and leaves the
            // spinner without items.
            override fun onException(message: String) {}
            override fun onFailureInternet(message: String) {}
        })
    }


    /**
     * Each field has its own flag. True shows plain text with the eye icon, and false masks the
     * text with the eye_hide icon.
     */
    private fun passwordEye() {
        binding.imgPassword.setOnClickListener {
            showLoginPassword = !showLoginPassword
            if (showLoginPassword) {
                binding.editPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.imgPassword.setImageResource(R.drawable.eye)
            } else {
                binding.editPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.imgPassword.setImageResource(R.drawable.eye_hide)
            }
        }

        binding.imgRegisterPassword.setOnClickListener {
            showRegisterPassword = !showRegisterPassword
            if (showRegisterPassword) {
                binding.editRegisterPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.imgRegisterPassword.setImageResource(R.drawable.eye)
            } else {
                binding.editRegisterPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.imgRegisterPassword.setImageResource(R.drawable.eye_hide)
            }
        }
    }

    private fun setShadow() {
        binding.apply {
            // Both headings get the same shadow: blur radius 4, no horizontal offset, 6 pixels
            // down, in the black_40 colour.
            txtWelcomeBack.setShadowLayer(4f, 0f, 6f, ContextCompat.getColor(this@LoginActivity, R.color.black_40))
            txtCreateAccount.setShadowLayer(4f, 0f, 6f, ContextCompat.getColor(this@LoginActivity, R.color.black_40))
        }
    }

    /**
     * A new sheet and binding are created on every tap. The local binding hides the activity's
     * binding, so binding.editEmail inside this method refers to the sheet's field, not the login
     * field.
     */
    private fun showForgotPasswordBottomSheet() {
        val dialog = BottomSheetDialog(this)
        dialog.apply {
            // Removing the title and clearing the window background lets the sheet's own layout
            // define what is visible.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val binding = BottomSheetPasswordBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)

        binding.apply {
            imgCancel.setOnClickListener {
                dialog.dismiss()
            }

            // The sheet stays open while the request runs. A successful request leaves the screen
            // through finishAffinity in forgotRequest.
            btnResend.setOnClickListener {
                forgotRequest(getText(binding.editEmail))
            }

        }

        dialog.setCancelable(true)
        dialog.show()
    }

    // permissions

    private fun dialogLocationPermissions() {
        // The trailing lambda requests locationPermissions and passes an empty result callback, so
        // granting or denying changes nothing on this screen.
        val dialog = ConfirmDialog(
            this, getString(R.string.location_message),
            getString(R.string.open_setting), getString(R.string.cancel)
        ) {
            this@LoginActivity.requestPermissions(locationPermissions) { }
        }

        // The window background is cleared and the window is sized to match its parent in both
        // directions, with setLayout called after show().
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        dialog.setCancelable(true)
        dialog.window!!.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
    }

}

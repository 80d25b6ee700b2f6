/*
 * Lets the user edit their saved profile. On create it fills the form from the locally stored
 * profile. It then loads the country list from the server when online, or from local storage when
 * not. Save sends the form through ApiRequests().updateProfile. The spinner, image picker and
 * radio group listeners update countryId, imageUrl and isPublic, which updateProfileRequest reads.
 * After a successful update, the returned profile is stored locally and the screen closes.
 */
package com.example.naturepalestinesociety.controller.activities.auth

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.databinding.ActivityEditProfileBinding
import com.example.naturepalestinesociety.helpers.BaseActivity
import com.example.naturepalestinesociety.helpers.addListCountries
import com.example.naturepalestinesociety.helpers.addProfile
import com.example.naturepalestinesociety.helpers.countries
import com.example.naturepalestinesociety.helpers.getText
import com.example.naturepalestinesociety.helpers.isInternetAvailable
import com.example.naturepalestinesociety.helpers.loadImage
import com.example.naturepalestinesociety.helpers.profile
import com.example.naturepalestinesociety.helpers.showAlert
import com.example.naturepalestinesociety.models.country.Country
import com.example.naturepalestinesociety.models.profile.Profile
import com.example.naturepalestinesociety.network.response.BaseResponseArray
import com.example.naturepalestinesociety.network.response.BaseResponseObject
import com.example.naturepalestinesociety.network.retrofit.ApiRequests
import com.example.naturepalestinesociety.network.retrofit.RetrofitResult
import com.github.dhaval2404.imagepicker.ImagePicker

class EditProfileActivity : BaseActivity() {
    private lateinit var binding: ActivityEditProfileBinding
    /**
     * Set by getProfileLocal during initView, before any request is started; the non-null
     * assertions on it later rely on that order.
     */
    private var profile: Profile? = null
    private var countries: ArrayList<Country> = arrayListOf()
    /**
     * Country id sent on save, kept as a string; it stays "0" until some country's name matches
     * the profile or the spinner selection.
     */
    private var countryId = "0"
    /**
     * Path of a newly picked image; it stays empty until the picker returns RESULT_OK, and it is
     * sent as photo in either case.
     */
    private var imageUrl = ""
    /**
     * "1" means public and "0" private, mirroring the radio group.
     */
    private var isPublic = "1"

    //FOR PROFILE PICTURE
    private val startForProfileImageResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val resultCode = result.resultCode
        val data = result.data

        // RESULT_OK reads the returned Uri and ImagePicker.RESULT_ERROR shows the library's error
        // text. Any other code, including a plain back press out of the picker, is reported as a
        // cancelled task.
        when (resultCode) {
            Activity.RESULT_OK -> {
                //Image Uri will not be null for RESULT_OK
                val fileUri = data?.data!!

                // Stores only the Uri's path component, not the full Uri string; that path is what
                // updateProfileRequest uploads.
                this.imageUrl = fileUri.path!!
                binding.imgUser.loadImage(imageUrl)
            }

            ImagePicker.RESULT_ERROR -> {
                showAlert(this, ImagePicker.getError(data), R.color.yellow)
            }

            else -> {
                showAlert(this, "Task Cancelled", R.color.yellow)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        initView()
    }

    private fun initView() {
        // The profile must be loaded before the countries request, because its success handler
        // dereferences profile with !!.
        this.getProfileLocal()
        binding.imgBack.setOnClickListener {
            this.finish()
        }
        // Only the radioPublic id gives "1"; every other checked id, radioPrivate included, gives
        // "0".
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            this.isPublic = if (R.id.radioPublic == checkedId)
                "1"
            else
                "0"
        }
        binding.imgUser.setOnClickListener {
            // Tapping the picture and tapping the edit text both open the same square crop picker,
            // and both deliver to startForProfileImageResult.
            ImagePicker.with(this)
                .crop(1f, 1f)
                .compress(1024)
                .maxResultSize(1080, 1080)
                .createIntent { intent ->
                    this.startForProfileImageResult.launch(intent)
                }
        }
        binding.txtEditPicture.setOnClickListener {
            ImagePicker.with(this)
                .crop(1f, 1f)
                .compress(1024)
                .maxResultSize(1080, 1080)
                .createIntent { intent ->
                    this.startForProfileImageResult.launch(intent)
                }
        }
        // Looks up the chosen name in the loaded list. If names repeat, the last match wins; with
        // no match, countryId keeps its previous value.
        binding.spinnerCountry.setOnSpinnerItemSelectedListener<String> { _, _, _, newItem ->
            for (country in countries) {
                if (country.name == newItem) this.countryId = country.id.toString()
            }
        }
        binding.imgSave.setOnClickListener {
            if (this.isInternetAvailable()) {
                this.updateProfileRequest()
            } else {
                showAlert(this, "Try after connecting to the Internet", R.color.primary)
            }
        }
        // Offline, getCountriesLocal only refills the countries list and never calls setItems, so
        // the spinner shows just the profile's country text.
        if (this.isInternetAvailable()) {
            this.getCountriesRequest()
        } else {
            this.getCountriesLocal()
        }
    }

    private fun updateProfileRequest() {
        // Name, country and email must all be non-empty; if any check fails, this method sends
        // nothing and shows nothing itself.
        if (isNotEmpty(binding.editName)) {
            if (isNotEmpty(binding.spinnerCountry)) {
                if (isNotEmpty(binding.editEmail)) {
                    showCustomProgress(false)
                    // The same name and bio text go into both the _ar and _en fields; the email is
                    // checked above but is not sent.
                    ApiRequests().updateProfile(
                        name_ar = getText(binding.editName),
                        name_en = getText(binding.editName),
                        country_id = this.countryId,
                        bio_ar = getText(binding.editAbout),
                        bio_en = getText(binding.editAbout),
                        photo = imageUrl,
                        is_public = isPublic,
                        context = this,
                        result = object : RetrofitResult<BaseResponseObject<Profile>>() {
                            override fun onSuccess(response: BaseResponseObject<Profile>?) {
                                dismissCustomProgress()
                                // A false status keeps the screen open and shows the server's
                                // message.
                                if (response!!.status) {
                                    // The returned profile is saved locally before navigating
                                    // back, so the previous screen can read the updated data.
                                    addProfile(response.data!!)
                                    this@EditProfileActivity.onBackPressedDispatcher.onBackPressed()
                                } else {
                                    showAlert(
                                        this@EditProfileActivity,
                                        response.message.toString(),
                                        R.color.yellow
                                    )
                                }
                            }

                            // Each failure path dismisses the progress dialog before alerting, so
                            // the dialog does not stay on screen.
                            override fun onFailureInternet(message: String) {
                                dismissCustomProgress()
                                showAlert(this@EditProfileActivity, message, R.color.yellow)
                            }

                            override fun onException(message: String) {
                                dismissCustomProgress()
                                showAlert(this@EditProfileActivity, message, R.color.red)
                            }
                        })
                }
            }
        }
    }

    private fun getCountriesRequest() {
        ApiRequests().getCountries(this, object : RetrofitResult<BaseResponseArray<Country>>() {
            override fun onSuccess(response: BaseResponseArray<Country>?) {
                // Replacing the list also re-derives countryId from the profile's country name.
                // For example, profile country "Jordan" with id 7 gives "7", overwriting any
                // spinner choice made before the response arrived.
                countries = response!!.data!!
                val list = arrayListOf<String>()
                for (country in countries) {
                    list.add(country.name)
                    if (country.name == profile!!.country) this@EditProfileActivity.countryId =
                        country.id.toString()
                }
                binding.spinnerCountry.setItems(list)
                // Stores the fetched list so getCountriesLocal can use it when there is no
                // connection.
                addListCountries(countries)
            }

            override fun onFailureInternet(message: String) {
                showAlert(this@EditProfileActivity, message, R.color.yellow)
            }

            override fun onException(message: String) {
                showAlert(this@EditProfileActivity, message, R.color.red)
            }

        })
    }

    private fun getCountriesLocal() {
        countries = countries()
    }

    private fun getProfileLocal() {
        this.profile = profile()
        initUserData(profile!!)
    }

    private fun initUserData(model: Profile) {
        binding.imgUser.loadImage(model.photo, R.drawable.small_n_logo)
        binding.editName.setText(model.name)
        binding.editEmail.setText(model.email)
        // Sets the spinner text directly, so the country appears before any items are loaded.
        binding.spinnerCountry.text = model.country
        if (model.bio != null) {
            binding.editAbout.setText(model.bio)
        } else {
            binding.editAbout.setText("")
        }
        // When called from getProfileLocal during initView, the countries list is still empty, so
        // this lookup is skipped then.
        if (countries.isNotEmpty()) {
            for (country in countries) {
                if (country.name == model.country) {
                    this@EditProfileActivity.countryId = country.id.toString()
                    return
                }
            }
        }
        // An is_public of 1 selects public; any other value selects private.
        if (model.is_public == 1) {
            binding.radioPublic.isChecked = true
            this.isPublic = "1"
        } else {
            this.isPublic = "0"
            binding.radioPrivate.isChecked = true
        }
    }
}

/*
 * Shared base for screens, holding one full-screen loading dialog, input validators and locale
 * handling. Each validator either marks a field with a red border and an error message or restores
 * the normal border. The language is applied at three points: attachBaseContext wraps the base
 * context through LocaleHelper.onAttach, and applyOverrideConfiguration swaps in that context's
 * configuration. applyLocale then repeats this on create, resume and configuration changes, and
 * also sets the window's layout direction. Subclasses call the validators and progress methods
 * directly.
 */
package com.example.naturepalestinesociety.helpers

import android.app.Dialog
import android.os.Bundle
import android.util.Patterns
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.example.naturepalestinesociety.R
import com.skydoves.powerspinner.PowerSpinnerView

open class BaseActivity : AppCompatActivity() {
    /**
     * The single loading dialog shared by showCustomProgress and dismissCustomProgress; null means
     * none is open.
     */
    private var dialog: Dialog? = null

    fun showCustomProgress(setCancelable: Boolean = false) {
        // Only the first call builds the dialog. Later calls reshow the same one and ignore
        // setCancelable, so cancelability stays fixed until dismissCustomProgress clears the
        // field.
        if (dialog == null) {
            dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog!!.setContentView(R.layout.include_loading_screen);
            dialog!!.setCancelable(setCancelable);
            dialog!!.show();
        } else
            dialog!!.show();
    }

    fun dismissCustomProgress() {
        if (dialog != null) {
            dialog!!.dismiss();
            // Cleared so the next show builds a fresh dialog with its own cancelable flag.
            dialog = null;
        }
    }

    fun isValidEmail(editText: EditText): Boolean {
        val strEmail: String = editText.text.toString()
        // Uses the platform email pattern, which an empty field also fails, so no separate blank
        // check is needed.
        return if (!Patterns.EMAIL_ADDRESS.matcher(strEmail).matches()) {
            editText.background = ContextCompat.getDrawable(this, R.drawable.shape_red_border)
            editText.error = getString(R.string.enter_valid_email)
            false
        } else {
            editText.background = ContextCompat.getDrawable(this, R.drawable.shape_edit_text)
            true
        }
    }

    fun isNotEmpty(editText: EditText): Boolean {
        val strEmail: String = editText.text.toString()
        // isBlank also rejects whitespace-only input, such as three spaces.
        return if (strEmail.isBlank()) {
            editText.background = ContextCompat.getDrawable(this, R.drawable.shape_red_border)
            editText.error = getString(R.string.blank_field)
            false
        } else {
            editText.background = ContextCompat.getDrawable(this, R.drawable.shape_edit_text)
            true
        }
    }

    fun isNotEmpty(spinnerView: PowerSpinnerView): Boolean {
        val strEmail: String = spinnerView.text.toString()
        // Unlike the EditText overload this uses isEmpty, so a spinner text of only spaces passes.
        return if (strEmail.isEmpty()) {
            spinnerView.background = ContextCompat.getDrawable(this, R.drawable.shape_red_border)
            spinnerView.error = getString(R.string.blank_field)
            false
        } else {
            spinnerView.background = ContextCompat.getDrawable(this, R.drawable.shape_edit_text)
            true
        }
    }

    fun isTextMoreThan(editText: EditText, charNumber: Int): Boolean {
        val text: String = editText.text.toString()
        // The length check is inclusive: with charNumber 6, a 6-character entry passes and a
        // 5-character one fails.
        return if (text.length >= charNumber) {
            editText.background = ContextCompat.getDrawable(this, R.drawable.shape_edit_text)
            true
        } else {
            editText.background = ContextCompat.getDrawable(this, R.drawable.shape_red_border)
            editText.error = "${getString(R.string.password_must_than)} $charNumber ${getString(R.string.characters)}"
            false
        }
    }

    fun isChecked(checkBox: CheckBox): Boolean {
        return if (!checkBox.isChecked) {
            // Unlike the other validators, this leaves the background unchanged and sets a fixed
            // English message instead of a string resource.
            checkBox.error = "You must agree to the privacy policy first!"
            false
        } else
            true
    }

    /**
     * A member extension, so it can only be called inside this class or its subclasses. It changes
     * the border only and leaves any error text in place.
     */
    fun EditText.setError(isError: Boolean) {
        if (isError)
            background = ContextCompat.getDrawable(context, R.drawable.shape_red_border)
        else
            background = ContextCompat.getDrawable(context, R.drawable.shape_edit_text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        applyLocale()
    }

    override fun onResume() {
        super.onResume()
        applyLocale()
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        applyLocale()
    }

    override fun attachBaseContext(newBase: android.content.Context) {
        // Wraps the base context before any resources are read, so inflated layouts and strings
        // use the context returned by LocaleHelper.
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    // Replaces any override configuration with the one from the localized context
    override fun applyOverrideConfiguration(overrideConfiguration: android.content.res.Configuration?) {
        // Any non-null request is replaced by the configuration of the context LocaleHelper
        // returns, so the requested values are not applied.
        if (overrideConfiguration != null) {
            val locale = LocaleHelper.onAttach(this).resources.configuration
            super.applyOverrideConfiguration(locale)
        } else {
            super.applyOverrideConfiguration(null)
        }
    }

    private fun applyLocale() {
        val context = LocaleHelper.onAttach(this)
        val configuration = context.resources.configuration
        // Below API 33, the deprecated updateConfiguration pushes the configuration into the
        // resources. On newer versions only the layout direction below is set.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        }
        // Sets the view tree's layout direction from the configuration, so right-to-left and
        // left-to-right follow its locale.
        window?.decorView?.layoutDirection = configuration.layoutDirection
    }
}

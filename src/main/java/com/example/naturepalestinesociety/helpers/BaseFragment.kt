/*
 * Fragment counterpart of the base activity. It keeps one full-screen loading dialog in a shared
 * field that the show and dismiss methods use, offers a blank-field check that toggles a red
 * border, and reapplies the locale to the host activity through LocaleHelper on create, resume and
 * configuration changes.
 */
package com.example.naturepalestinesociety.helpers

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.example.naturepalestinesociety.R

open class BaseFragment : Fragment() {
    private var dialog: Dialog? = null

    /**
     * Unlike the activity version, setCancelable has no default here, and it only takes effect
     * when a new dialog is built.
     */
    fun showCustomProgress(setCancelable: Boolean) {
        if (dialog == null) {
            // requireActivity throws if the fragment is not attached, so call this only while the
            // fragment is attached.
            dialog = Dialog(requireActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog!!.setContentView(R.layout.include_loading_screen);
            dialog!!.setCancelable(setCancelable);
            dialog!!.show();
        } else
            dialog!!.show();
    }

    fun dismissCustomProgress() {
        if (dialog != null) {
            dialog!!.dismiss();
            dialog = null;
        }
    }

    fun isNotEmpty(editText: EditText): Boolean {
        val strEmail: String = editText.text.toString()
        return if (strEmail.isBlank()) {
            editText.background = ContextCompat.getDrawable(requireActivity(), R.drawable.shape_red_border)
            editText.error = getString(R.string.blank_field)
            false
        } else {
            editText.background = ContextCompat.getDrawable(requireActivity(), R.drawable.shape_edit_text)
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the stored language to the host activity, "ar" when none is stored yet. The
        // returned context is discarded.
        LocaleHelper.onAttach(requireActivity(), "ar")
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on resume so the stored locale holds after returning from other screens.
        LocaleHelper.onAttach(requireActivity(), "ar")
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // Repeats the same call made in onCreate and onResume after a configuration change.
        LocaleHelper.onAttach(requireActivity(), "ar")
    }
}

/*
 * Shows a confirmation message with two buttons over a transparent window. Only the positive
 * button runs the supplied callback, and both buttons close the dialog. All text and colours are
 * applied in onCreate, so the constructor arguments act as fixed settings once the dialog is first
 * shown.
 */
package com.example.naturepalestinesociety.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import androidx.core.content.ContextCompat
import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.databinding.DialogConfirmMessageBinding

class ConfirmDialog(
    context: Context,
    private val message: String = "",
    private val positiveBtnText: String = "",
    private val negativeBtnText: String = "",
    private val onPositiveClick: () -> Unit = {}
) : Dialog(context) {

    // Created on first use, which is the setContentView call in onCreate.
    private val binding by lazy {
        DialogConfirmMessageBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because a window feature can't be requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        // Clears the default window background so only the layout's own shape shows.
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        binding.txtTitle.text = message
        binding.txtTitle.setTextColor(ContextCompat.getColor(context, R.color.primary_text))
        binding.txtTitle.textSize = 18f

        binding.btnYes.text = positiveBtnText
        binding.btnYes.setTextColor(ContextCompat.getColor(context, R.color.white))
        binding.btnYes.backgroundTintList = ContextCompat.getColorStateList(context, R.color.primary)
        binding.btnYes.setOnClickListener {
            // The callback runs before dismissal, so if it throws, dismiss is not reached.
            onPositiveClick()
            dismiss()
        }

        binding.btnNo.text = negativeBtnText
        binding.btnNo.setTextColor(ContextCompat.getColor(context, R.color.secondary_text))
        binding.btnNo.backgroundTintList = ContextCompat.getColorStateList(context, R.color.stroke)
        binding.btnNo.setOnClickListener { dismiss() }
    }
}

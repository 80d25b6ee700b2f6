// Working replacement for the image picker library's ImagePicker (the library is not served
// here): collects the crop, size and compression settings and opens ImagePickerActivity, which
// returns the finished image file's Uri.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

object ImagePicker {
    const val RESULT_ERROR = 64
    internal const val EXTRA_ERROR = "image_picker.error"
    internal const val EXTRA_CROP_X = "image_picker.crop_x"
    internal const val EXTRA_CROP_Y = "image_picker.crop_y"
    internal const val EXTRA_MAX_WIDTH = "image_picker.max_width"
    internal const val EXTRA_MAX_HEIGHT = "image_picker.max_height"
    internal const val EXTRA_MAX_KB = "image_picker.max_kb"
    private const val REQUEST_CODE = 2404

    @JvmStatic
    fun with(activity: Activity) = Builder(activity, null)

    @JvmStatic
    fun with(fragment: Fragment) = Builder(fragment.requireActivity(), fragment)

    /** The error message of a RESULT_ERROR result. */
    @JvmStatic
    fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Unknown Error!"

    class Builder internal constructor(private val activity: Activity, private val fragment: Fragment?) {
        private val intent = Intent(activity, ImagePickerActivity::class.java)

        /** Square crop. */
        fun crop() = crop(1f, 1f)

        /** Crop to the width:height ratio x:y, as large as the image allows, centred. */
        fun crop(x: Float, y: Float) = apply { intent.putExtra(EXTRA_CROP_X, x).putExtra(EXTRA_CROP_Y, y) }

        /** Lower the JPEG quality until the file is at most this many KB. */
        fun compress(maxSize: Int) = apply { intent.putExtra(EXTRA_MAX_KB, maxSize) }

        fun maxResultSize(width: Int, height: Int) = apply {
            intent.putExtra(EXTRA_MAX_WIDTH, width).putExtra(EXTRA_MAX_HEIGHT, height)
        }

        /** Hands the picker intent to the caller, who launches it for a result. */
        fun createIntent(onResult: (Intent) -> Unit) = onResult(intent)

        /** Starts the picker; the result comes to the fragment's or activity's onActivityResult. */
        @Suppress("DEPRECATION")
        fun start() {
            if (fragment != null) fragment.startActivityForResult(intent, REQUEST_CODE)
            else activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}

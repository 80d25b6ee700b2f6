// Working replacement for the image picker library's ImagePickerActivity (the library is not
// served here): asks the system for an image, then crops, scales and JPEG-compresses it into a
// file in the app's cache folder and returns that file's Uri.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.ByteArrayOutputStream
import java.io.File

class ImagePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            startActivityForResult(pick, PICK)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (resultCode != RESULT_OK || uri == null) {
            setResult(RESULT_CANCELED)
        } else {
            try {
                setResult(RESULT_OK, Intent().setData(Uri.fromFile(process(uri))))
            } catch (e: Exception) {
                setResult(ImagePicker.RESULT_ERROR, Intent().putExtra(ImagePicker.EXTRA_ERROR, e.message ?: e.toString()))
            }
        }
        finish()
    }

    private fun process(uri: Uri): File {
        var image = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            ?: throw IllegalArgumentException("Could not read the image")
        val cropX = intent.getFloatExtra(ImagePicker.EXTRA_CROP_X, 0f)
        val cropY = intent.getFloatExtra(ImagePicker.EXTRA_CROP_Y, 0f)
        // Crops the centred region at the requested ratio without asking the user, unlike the
        // library, which opens a crop screen where the user sets the area.
        if (cropX > 0f && cropY > 0f) {
            val ratio = cropX / cropY
            val width = minOf(image.width.toFloat(), image.height * ratio).toInt().coerceAtLeast(1)
            val height = minOf(image.height.toFloat(), width / ratio).toInt().coerceAtLeast(1)
            image = Bitmap.createBitmap(image, (image.width - width) / 2, (image.height - height) / 2, width, height)
        }
        val maxWidth = intent.getIntExtra(ImagePicker.EXTRA_MAX_WIDTH, 0)
        val maxHeight = intent.getIntExtra(ImagePicker.EXTRA_MAX_HEIGHT, 0)
        if (maxWidth > 0 && maxHeight > 0) {
            val scale = minOf(maxWidth.toFloat() / image.width, maxHeight.toFloat() / image.height)
            if (scale < 1f) {
                val width = (image.width * scale).toInt().coerceAtLeast(1)
                val height = (image.height * scale).toInt().coerceAtLeast(1)
                image = Bitmap.createScaledBitmap(image, width, height, true)
            }
        }
        val maxBytes = intent.getIntExtra(ImagePicker.EXTRA_MAX_KB, 0) * 1024L
        var quality = 100
        var bytes = jpeg(image, quality)
        while (maxBytes > 0 && bytes.size > maxBytes && quality > 10) {
            quality -= 10
            bytes = jpeg(image, quality)
        }
        val folder = File(cacheDir, "image_picker").apply { mkdirs() }
        return File(folder, "IMG_${System.currentTimeMillis()}.jpg").apply { writeBytes(bytes) }
    }

    private fun jpeg(image: Bitmap, quality: Int) =
        ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.JPEG, quality, it) }.toByteArray()

    private companion object {
        const val PICK = 1
    }
}

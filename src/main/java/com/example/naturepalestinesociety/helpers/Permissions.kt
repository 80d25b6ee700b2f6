/*
 * Defines permission lists picked by Android version and Activity extensions that request them
 * through PermissionX, calling back only when every requested permission is granted. From API 33
 * (TIRAMISU), READ_EXTERNAL_STORAGE gives way to per-media read permissions, which is why the
 * audio and media lists branch on SDK_INT. The version checks run once, when these top-level
 * values are first initialised.
 */
package com.example.naturepalestinesociety.helpers

import android.Manifest
import android.app.Activity
import android.os.Build

import androidx.fragment.app.FragmentActivity

import com.example.naturepalestinesociety.R
import com.permissionx.guolindev.PermissionX

/**
 * Both coarse and fine are asked for in one request, so the callback needs both granted.
 */
val locationPermissions = arrayListOf(
    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
)

/**
 * API 33 and above use READ_MEDIA_AUDIO; older versions fall back to READ_EXTERNAL_STORAGE.
 */
val recordAudioPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
    arrayListOf(
        Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO
    ) else
    arrayListOf(
        Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE
    )

/**
 * CAMERA is in both branches, so every media request also asks for the camera.
 */
val mediaPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
    arrayListOf(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.CAMERA
    ) else
    arrayListOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )

/**
 * Below Android 13 notifications need no runtime grant, so onGranted runs at once there.
 */
fun Activity.notificationPermissions(onGranted: () -> Unit) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val list= arrayListOf(Manifest.permission.POST_NOTIFICATIONS)
        // Goes through the shared request flow, so a permanent denial gets the same settings
        // dialog.
        requestPermissions(list) {
            onGranted.invoke()
        }
    } else onGranted.invoke()
}

fun Activity.requestPermissions(
    permissions: List<String>, onGranted: () -> Unit
) {
    // The cast throws ClassCastException when the Activity is not a FragmentActivity. For
    // permissions the user has permanently denied, the forward-to-settings dialog offers to open
    // the app settings. If any permission is refused, nothing is called, because there is no
    // denial callback.
    PermissionX.init(this as FragmentActivity)
        .permissions(permissions)
        .onForwardToSettings { scope, deniedList ->
            scope.showForwardToSettingsDialog(
                deniedList,
                resources.getString(R.string.permission_message),
                resources.getString(R.string.ok),
                resources.getString(R.string.cancel)
            )
        }.request { allGranted, _, _ ->
            if (allGranted) {
                onGranted.invoke()
            }
        }
}

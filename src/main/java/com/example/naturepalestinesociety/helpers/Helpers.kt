package com.example.naturepalestinesociety.helpers

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Geocoder
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.example.naturepalestinesociety.R
import com.google.android.material.snackbar.Snackbar
import com.orhanobut.hawk.Hawk
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.OkHttpClient
import okhttp3.Request

/** Hawk key of the chosen app language ("ar" or "en"). */
const val language_local = "language"

/** Dates as the server sends them (UTC), and as the app shows them (local time). */
private const val SERVER_DATE = "yyyy-MM-dd'T'HH:mm:ss"
/**
 * No seconds; findDifference parses dates in this form.
 */
private const val DISPLAY_DATE = "yyyy-MM-dd HH:mm"

/**
 * The stored choice comes first, then the device language; this reads Hawk without checking
 * Hawk.isBuilt.
 */
fun language(): String = Hawk.get(language_local, null) ?: Locale.getDefault().language

fun isInternetAvailable(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // activeNetworkInfo is null when there is no network, which gives false.
    @Suppress("DEPRECATION")
    return manager.activeNetworkInfo?.isConnected == true
}

fun getInternetConnection(context: Context): Boolean = isInternetAvailable(context)

fun showAlert(activity: Activity, message: String, color: Int) {
    val snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
    snackbar.setBackgroundTint(ContextCompat.getColor(activity, color))
    snackbar.setTextColor(Color.WHITE)
    snackbar.show()
}

fun toastDone(activity: Activity, message: String) {
    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
}

/**
 * One client, made on first use, serves both image loads and downloads.
 */
private val imageClient by lazy { OkHttpClient() }

/** Shows a local file, content Uri or web address in the view; the placeholder until then. */
fun loadImage(imageView: ImageView, url: String?, placeholder: Int = R.drawable.small_n_logo) {
    // The placeholder is set first, so a recycled view never keeps an earlier image while this one
    // loads.
    imageView.setImageResource(placeholder)
    if (url.isNullOrEmpty()) return
    if (!url.startsWith("http")) {
        imageView.setImageURI(if (url.startsWith("/")) Uri.fromFile(File(url)) else Uri.parse(url))
        return
    }
    // The tag marks the last url asked of this view, so a load that finishes after the view got
    // another url is dropped.
    imageView.tag = url
    Thread {
        // A failed request or data that cannot be decoded leaves bitmap null, and the placeholder
        // stays.
        val bitmap = try {
            imageClient.newCall(Request.Builder().url(url).build()).execute().use {
                android.graphics.BitmapFactory.decodeStream(it.body?.byteStream())
            }
        } catch (e: Exception) {
            null
        }
        // Views may only be changed on the main thread.
        Handler(Looper.getMainLooper()).post {
            if (bitmap != null && imageView.tag == url) imageView.setImageBitmap(bitmap)
        }
    }.start()
}

/** The place's address line from the Geocoder, or "" when none can be found. */
fun getAddress(context: Context, lat: Double, lng: Double): String {
    // Geocoder can throw, for example with no network; every failure gives "" like a place with no
    // match.
    return try {
        @Suppress("DEPRECATION")
        Geocoder(context, Locale(language())).getFromLocation(lat, lng, 1)
            ?.firstOrNull()?.getAddressLine(0) ?: ""
    } catch (e: Exception) {
        ""
    }
}

fun addTextChangedListener(editText: EditText, onChanged: (String) -> Unit) {
    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // Called after every change, setText included, with the whole text; a null Editable gives
        // "null".
        override fun afterTextChanged(s: Editable?) = onChanged(s.toString())
    })
}

fun printResponseLog(message: String) {
    Log.d("Response", message)
}

fun logE(message: String) {
    Log.e("NPS", message)
}

/**
 * Leading and trailing spaces are dropped, so a field of only spaces reads as empty.
 */
fun getText(editText: EditText): String = editText.text.toString().trim()

/** Reads the model's property prefix + language (e.g. name_ar), falling back to the English one. */
fun readVariableByLanguage(context: Context, model: Any, prefix: String): String? {
    fun read(name: String): String? = try {
        model.javaClass.getDeclaredField(name).let { it.isAccessible = true; it.get(model) as String? }
    } catch (e: NoSuchFieldException) {
        null
    }
    return read(prefix + LocaleHelper.getLanguage(context)).takeUnless { it.isNullOrEmpty() } ?: read(prefix + "en")
}

fun setFullScreen(window: Window) {
    WindowCompat.setDecorFitsSystemWindows(window, true)
    window.statusBarColor = Color.TRANSPARENT
}

fun setLightStatusBar(window: Window, isLight: Boolean) {
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLight
}

fun statusBarColor(activity: Activity, color: Int) {
    // color is a color resource id, resolved against the activity.
    activity.window.statusBarColor = ContextCompat.getColor(activity, color)
}

/** Stores the language and starts the app again from the splash so every screen follows it. */
fun changeLanguage(activity: Activity, language: String) {
    LocaleHelper.setLocale(activity, language)
    // finishAffinity closes every screen in the task, so none keeps the old language; only the
    // splash is left.
    activity.startActivity(Intent(activity, com.example.naturepalestinesociety.controller.activities.auth.SplashActivity::class.java))
    activity.finishAffinity()
}

/** Fetches the file at url into the app's downloads folder and tells the user where it went. */
fun downloadFile(activity: Activity, url: String) {
    Thread {
        val message = try {
            // Sends the same Authorization header as the API requests; an answer outside 2xx ends
            // in the network error message.
            imageClient.newCall(Request.Builder().url(url).header("Authorization", token()).build()).execute().use {
                if (!it.isSuccessful) throw java.io.IOException("HTTP ${it.code}")
                // For example, a url ending in /reports/42 with a text/csv body is saved as
                // 42.csv, and a url ending in / is saved as download.
                val name = url.substringAfterLast('/').ifEmpty { "download" } +
                        if (it.body?.contentType()?.subtype == "csv") ".csv" else ""
                // The app's own external folder, so no storage permission is asked; a file of the
                // same name is overwritten.
                val file = File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), name)
                file.outputStream().use { out -> it.body!!.byteStream().copyTo(out) }
                file.absolutePath
            }
        } catch (e: Exception) {
            // Every failure, HTTP errors included, shows this one message.
            activity.getString(R.string.error_network)
        }
        // A Toast must be shown from the main thread.
        activity.runOnUiThread { Toast.makeText(activity, message, Toast.LENGTH_LONG).show() }
    }.start()
}

fun shear(activity: Activity, url: String) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.sharing)))
}

fun openFacebook(context: Context, url: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

fun openInstagram(context: Context, url: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/** Shows the photo full screen; a tap closes it. */
fun focusImage(activity: Activity, url: String) {
    val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    dialog.setContentView(R.layout.dialog_image)
    val image = dialog.findViewById<ImageView>(R.id.imgDialog)
    loadImage(image, url)
    image.setOnClickListener { dialog.dismiss() }
    dialog.show()
}

/** Server time (UTC) to the local display form; throws on a date in another form. */
fun formatData(date: String): String {
    // parse reads only the leading form, so the .SSS'Z' tail that formatLocal writes is ignored.
    // For example, 10:00:00 from the server shows as 13:00 on a device at UTC+3.
    val server = SimpleDateFormat(SERVER_DATE, Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
    return SimpleDateFormat(DISPLAY_DATE, Locale.ENGLISH).format(server.parse(date)!!)
}

/** A date made on the device, in the server's form, so formatData reads it like the others. */
fun formatLocal(date: Date): String {
    // Written in UTC like the server's dates, with milliseconds and a Z that formatData skips.
    val server = SimpleDateFormat("$SERVER_DATE.SSS'Z'", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
    return server.format(date)
}

/**
 * Uses the device time zone.
 */
fun toDateTimeFormated(value: Date): String = SimpleDateFormat(DISPLAY_DATE, Locale.ENGLISH).format(value)

/** The time from a display date to now, in its largest unit, e.g. "3 day". */
fun findDifference(activity: Activity, date: String): String {
    // date must be in DISPLAY_DATE form, read in the device time zone; because the form stops at
    // minutes, up to 59 seconds are lost.
    val then = SimpleDateFormat(DISPLAY_DATE, Locale.ENGLISH).parse(date)!!.time
    // A time in the future counts as 0 and shows as 0 seconds.
    val seconds = ((System.currentTimeMillis() - then) / 1000).coerceAtLeast(0)
    val (value, unit) = when {
        seconds < 60 -> seconds to R.string.sec
        seconds < 3600 -> seconds / 60 to R.string.min
        seconds < 86400 -> seconds / 3600 to R.string.hour
        // Each unit is rounded down, e.g. 90000 s is 1 day; there are no months, so 200 days stay
        // days, and a year counts as 365 days.
        seconds < 365 * 86400L -> seconds / 86400 to R.string.day
        else -> seconds / (365 * 86400L) to R.string.y
    }
    return "$value ${activity.getString(unit)}"
}

/** A file path for a picked Uri: the file itself, or a copy of the content in the cache. */
fun getRealPathFromURI(context: Context, uri: Uri?): String? {
    if (uri == null) return null
    // A Uri with no scheme is taken as a plain path.
    if (uri.scheme == null || uri.scheme == "file") return uri.path
    return try {
        // The copy is named by the provider's display name, or by a time stamp when there is none;
        // a second pick with the same name overwrites the first copy.
        val name = context.contentResolver.query(uri, null, null, null, null)?.use {
            if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)) else null
        } ?: "picked_${System.currentTimeMillis()}"
        val file = File(context.cacheDir, name)
        // If openInputStream returns null, the !! throws and the catch gives null.
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        file.absolutePath
    } catch (e: Exception) {
        null
    }
}


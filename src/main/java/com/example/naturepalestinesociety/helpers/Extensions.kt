package com.example.naturepalestinesociety.helpers

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.naturepalestinesociety.R
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*
 * The extension forms of helpers that the code also calls in plain form (Helpers.kt); a plain and
 * an extension function of one name cannot share a file.
 */

fun Context.isInternetAvailable(): Boolean = isInternetAvailable(this)

fun Activity.showAlert(message: String, color: Int) = showAlert(this, message, color)

fun ImageView.loadImage(url: String?, placeholder: Int = R.drawable.small_n_logo) =
    loadImage(this, url, placeholder)

fun Context.getAddress(lat: Double, lng: Double): String = getAddress(this, lat, lng)

fun EditText.addTextChangedListener(onChanged: (String) -> Unit) = addTextChangedListener(this, onChanged)

fun String.printResponseLog() = printResponseLog(this)

/**
 * Empty text does not match, so it is never a valid email.
 */
fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * length is that of the untrimmed text, e.g. "ab " gives 3.
 */
fun EditText.afterTextChange(onChanged: (length: Int, text: String) -> Unit) =
    addTextChangedListener(this) { onChanged(it.length, it) }

fun ImageView.setTint(color: Int) {
    // color is a color resource id, not a color value; it is resolved against the view's context.
    setColorFilter(ContextCompat.getColor(context, color))
}

/** A local date-time text ("yyyy-MM-dd HH:mm:ss") read as a Date. */
fun String.localFormat(): Date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(this)!!

/** Shows at most maxLines of fullText with a "read more" link, which toggles to "read less". */
fun TextView.setResizableText(fullText: String, maxLines: Int, viewMore: Boolean) {
    text = fullText
    // post waits for a layout pass, since layout and lineCount are not known before one; text that
    // fits in maxLines stays as set above.
    post {
        if (layout == null || lineCount <= maxLines) return@post
        val shown = if (viewMore) fullText.substring(0, layout.getLineEnd(maxLines - 1)).trimEnd() + "… " else "$fullText "
        val link = context.getString(if (viewMore) R.string.read_more else R.string.read_less)
        val span = SpannableStringBuilder(shown).append(link)
        span.setSpan(object : ClickableSpan() {
            // Each tap rebuilds the text in the opposite state, so the link switches between read
            // more and read less.
            override fun onClick(widget: View) = setResizableText(fullText, maxLines, !viewMore)
        }, shown.length, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = span
        // Without LinkMovementMethod the ClickableSpan gets no taps.
        movementMethod = LinkMovementMethod.getInstance()
    }
}

/** On the first start, asks for the app language; then (or at once when one is stored) onDone. */
fun Activity.showFirstTimeLanguageDialog(onDone: () -> Unit) {
    // Any stored language skips the dialog, whoever stored it.
    if (Hawk.contains(language_local)) {
        onDone()
        return
    }
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.dialog_first_time_language)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // Not cancelable, so the first start cannot go on without a choice.
    dialog.setCancelable(false)
    fun choose(language: String) {
        dialog.dismiss()
        LocaleHelper.setLocale(this, language)
        // recreate rebuilds the activity so it picks up the new locale; onDone is not called on
        // this path.
        recreate()
    }
    dialog.findViewById<View>(R.id.btnArabic).setOnClickListener { choose("ar") }
    dialog.findViewById<View>(R.id.btnEnglish).setOnClickListener { choose("en") }
    dialog.show()
}

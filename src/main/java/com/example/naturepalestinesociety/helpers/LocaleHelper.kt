/*
 * Applies a language code to a Context by building a configuration context with that locale and
 * layout direction, and also makes it the JVM default locale. The code is read from Hawk under
 * language_local, and setLocale stores a new code there before applying it.
 */
package com.example.naturepalestinesociety.helpers

import android.content.Context
import android.content.res.Configuration
import com.orhanobut.hawk.Hawk
import java.util.Locale

/** The app language, kept in Hawk, applied to a context's resources. */
object LocaleHelper {

    fun onAttach(context: Context): Context = onAttach(context, Locale.getDefault().language)

    /** Applies the stored language, or defaultLanguage when none is stored yet. */
    fun onAttach(context: Context, defaultLanguage: String): Context {
        // Hawk can only be read once it is built, so before that the default language is used and
        // nothing stored is consulted.
        val language = if (Hawk.isBuilt()) Hawk.get(language_local, defaultLanguage) else defaultLanguage
        return updateResources(context, language)
    }

    fun getLanguage(context: Context): String =
        if (Hawk.isBuilt()) Hawk.get(language_local, Locale.getDefault().language) else Locale.getDefault().language

    fun setLocale(context: Context, language: String): Context {
        Hawk.put(language_local, language)
        return updateResources(context, language)
    }

    private fun updateResources(context: Context, language: String): Context {
        val locale = Locale(language)
        // Setting the default locale as well means later String.format and SimpleDateFormat calls
        // without an explicit locale follow the app language.
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }
}

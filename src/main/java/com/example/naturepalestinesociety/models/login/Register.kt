/*
 * Carries name_ar, name_en, email, password, country_id and fcm_token, all non-null strings.
 */
package com.example.naturepalestinesociety.models.login

data class Register(
    val name_ar: String,
    val name_en: String,
    val email: String,
    val password: String,
    val country_id: String,
    val fcm_token: String
)

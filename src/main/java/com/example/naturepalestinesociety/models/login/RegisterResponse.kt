/*
 * Holds integer id and is_featured, alongside name_en, name_ar, email, country_id, created_at and
 * updated_at strings.
 */
package com.example.naturepalestinesociety.models.login

data class RegisterResponse(
    val id: Int,
    val name_en: String,
    val name_ar: String,
    val email: String,
    val country_id: String,
    val is_featured: Int,
    val created_at: String,
    val updated_at: String
)

/*
 * Carries email, password and fcm_token, all as non-null strings.
 */
package com.example.naturepalestinesociety.models.login

data class Login(
    val email: String,
    val password: String,
    val fcm_token: String
)

/*
 * Links an integer id to the single User held in targets.
 */
package com.example.naturepalestinesociety.models.follow

import com.example.naturepalestinesociety.models.login.User

data class Following(
    val id: Int,
    val targets: User
)

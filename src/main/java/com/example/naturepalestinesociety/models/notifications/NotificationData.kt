/*
 * Wraps a single Data payload inside a notification's data field.
 */
package com.example.naturepalestinesociety.models.notifications

data class NotificationData(
    val data: Data,
)

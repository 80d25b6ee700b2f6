/*
 * Holds one notification: numeric id, type, nested payload and timestamps.
 */
package com.example.naturepalestinesociety.models.notifications

data class Notification(
    val id: Double,
    val type: String,
    val data: NotificationData,
    val created_at: String,
    val read_at: String
)

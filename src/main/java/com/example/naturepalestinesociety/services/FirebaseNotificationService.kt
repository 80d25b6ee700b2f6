package com.example.naturepalestinesociety.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat

import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.controller.activities.other.MainActivity
import com.example.naturepalestinesociety.models.notifications.NotificationModel
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.util.concurrent.atomic.AtomicInteger

class FirebaseNotificationService:FirebaseMessagingService() {

    /**
     * Gives each notification its own id so a new one does not replace the last. The count
     * starts from the creation time, so a recreated service does not reuse the ids of
     * notifications still shown.
     */
    private val atomicInteger = AtomicInteger(System.currentTimeMillis().toInt())
    private var channelId = "notify_0081000"
    private var notificationModel:NotificationModel?=null

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        try {
            val bundle= Bundle()
            remoteMessage.data.let {
                val image = it["image"] ?: "image"
                // Data keys take priority over the notification payload. If both are missing,
                // the text is empty.
                val title = it["title"] ?: remoteMessage.notification?.title.orEmpty()
                val body = it["body"] ?: remoteMessage.notification?.body.orEmpty()
                val createdAt = it["createdAt"] ?: "-1"
                val screen = it["screen"]?: "Notification"

                notificationModel=NotificationModel(image,title,body,createdAt,screen)
                bundle.putSerializable("NOTIFICATION",notificationModel)
                sendNotification(title,body,bundle)
            }
        } catch (e: Exception) {
            Log.e("onMessageReceived", "notification not shown", e)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.e("onNewToken", token)
    }

    private fun sendNotification(title: String?, body: String?,bundle: Bundle) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtras(bundle)
        intent.putExtra("NOTIFICATION",notificationModel)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The notification id is also the request code, so each notification keeps its own
        // PendingIntent and extras. FLAG_IMMUTABLE is required from Android 12.
        val id = atomicInteger.incrementAndGet()
        val pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setColor(ResourcesCompat.getColor(resources,R.color.primary,null))
            .setSmallIcon(R.drawable.n_logo)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does nothing. Its importance cannot be
            // changed afterwards without a new channelId.
            val channel = NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(id, notificationBuilder.build())
    }
}

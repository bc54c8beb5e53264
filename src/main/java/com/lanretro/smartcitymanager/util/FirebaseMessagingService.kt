/*
 * Turns each incoming push message into a local notification that opens an intent built for that
 * message. Messages for which no intent is produced are dropped. Each notification gets its own id
 * from a counter shared by every instance of the service, so new notifications do not replace
 * earlier ones.
 */
package com.lanretro.smartcitymanager.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.lanretro.smartcitymanager.R

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A null intent ends handling here, so no notification is shown for that message.
        val intent = NotificationHelper.intentForRemoteMessage(this, remoteMessage) ?: return
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        // The channel id must match the one registered below on Android O and later.
        val notificationBuilder = NotificationCompat.Builder(this, "Default")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(remoteMessage.notification?.title ?: "")
                .setContentText(remoteMessage.notification?.body ?: "")
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    NotificationChannel("Default", "Default channel", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // Starting from 0, the first notification gets id 1; at Int.MAX_VALUE the counter wraps to
        // 0 instead of overflowing.
        notificationIdentifier = if (notificationIdentifier == Int.MAX_VALUE) 0 else notificationIdentifier + 1
        notificationManager.notify(notificationIdentifier, notificationBuilder.build())
    }

    companion object {
        /**
         * Companion state, so the sequence continues across service instances within the same
         * process.
         */
        var notificationIdentifier = 0
    }
}

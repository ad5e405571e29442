package com.app.vedicstudents

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import app.PreferenceHelper
import app.PreferenceHelper.set
import com.app.vedicstudents.activity.SplashActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {
    
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("MyFirebaseMsgService", "From: ${remoteMessage.data}")
        var title: String? = ""
        var body: String? = ""

        val json = JSONObject(remoteMessage.data as Map<*, *>)

        println("RESPONSE :" + json)

        // A "message" key takes precedence: its value becomes the body with a fixed title, and any
        // "title" or "body" keys are then ignored.
        if (json.has("message")) {
            body= json.getString("message")
            title= "Vedic Students"
        } else {
            if (json.has("title")) {
                // The has() check guards the !! so a data map without the key never throws here.
                title= remoteMessage.data.get("title")!!

            }
            if (json.has("body")) {
                body= remoteMessage.data.get("body")!!
            }
        }

        val intent1 = Intent(this, SplashActivity::class.java)
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        intent1.putExtra("pushnotification", "yes")

        // Request code 0 and FLAG_ONE_SHOT mean every notification shares one PendingIntent that
        // can fire only once.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent1, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        Log.e("MyFirebaseMsgService", "sendNotification: $pendingIntent")
        val channelId = getString(R.string.default_notification_channel_id)
        val defaultManager = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val builder = NotificationCompat.Builder(this, channelId)
        builder.apply {
            setSmallIcon(R.drawable.app_icon_mini)
            setContentTitle(title)
            setContentText(body)
            setAutoCancel(true)
            setSound(defaultManager)
            setContentIntent(pendingIntent)


        }

        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from Android O; creating an existing channel again leaves it as it
        // is, so calling this for every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT)
            manager.createNotificationChannel(channel)
        }
        // Notification id 0 is fixed, so each new message replaces the one already shown.
        manager.notify(0, builder.build())

        val prefs: SharedPreferences = PreferenceHelper.defaultPrefs(applicationContext)
        // The unread count grows only while "logged_in" is set, so messages received while logged
        // out are never counted.
        if (prefs.getBoolean("logged_in", false)) {
            val count = prefs.getInt("notification_count", 0)
            var countnotification = count
            ++countnotification
            prefs["notification_count"] = countnotification
        }

        // Runs for every message, logged in or not, so listeners must refresh on their own and not
        // assume the count changed.
        val intent123 = Intent("com.app.vedicstudents.Notification")
        applicationContext.sendBroadcast(intent123)

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.data)
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            Log.d("MyFirebaseMsgService", "Message Notification Body: ${it.body}")
        }
    }

    override fun onNewToken(token: String) {
        Log.d("MyFirebaseMsgService", "Refreshed token: $token")
        // The token is only logged here and is not sent anywhere.
        sendRegistrationTokenToServer(token)
    }

    private fun sendRegistrationTokenToServer(token: String?) {
        Log.d("MyFirebaseMsgService", "sendRegistrationTokenToServer($token)")

    }
}

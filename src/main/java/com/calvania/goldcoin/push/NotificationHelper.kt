/*
 * Shows a notification with a random title and body that opens StartActivity together with its
 * parent back stack. It also schedules a daily repeating alarm to AlarmReceiver, set for hour 19
 * of the current day.
 */
package com.calvania.goldcoin.push

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder

import com.calvania.goldcoin.AlarmReceiver
import com.calvania.goldcoin.R
import com.calvania.goldcoin.StartActivity

import java.util.Calendar

fun showRandomPush(context: Context) {
    val notificationIntent = Intent(context, StartActivity::class.java)
    val stackBuilder = TaskStackBuilder.create(context)
    stackBuilder.addParentStack(StartActivity::class.java)
    stackBuilder.addNextIntent(notificationIntent)
    val pendingIntent: PendingIntent =
        stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)

    val builder = NotificationCompat.Builder(context, "JungleMonkeyChannelId")
    val pushData = PushDataHelper.getPushData()
    val notification = builder
        .setContentTitle(pushData.title)
        .setContentText(pushData.body)
        .setSmallIcon(R.mipmap.ic_launcher)
        .setContentIntent(pendingIntent).build()

    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // On Android 8 and later a notification only shows once its channel exists; creating a channel
    // that already exists with the same ID does not make a second one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val notificationChannel = NotificationChannel("JungleMonkeyChannelId", "JungleMonkeyChannel", importance)
        notificationChannel.description = "Jungle Monkey Channel"
        notificationManager.createNotificationChannel(notificationChannel)
    }

    // The fixed ID 123 makes each new push replace the previous one instead of stacking.
    notificationManager.notify(123, notification)
}

fun schedulePushNotification(context: Context) {
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val intent = Intent(context, AlarmReceiver::class.java)
    val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0)
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = System.currentTimeMillis()
    // Only the hour is set, so minutes and seconds keep the current time's values. If 19:00 has
    // already passed today, the trigger time is in the past and the alarm fires right away, then
    // every day after.
    calendar[Calendar.HOUR_OF_DAY] = 19
    alarmManager.setRepeating(
        AlarmManager.RTC_WAKEUP,
        calendar.timeInMillis,
        AlarmManager.INTERVAL_DAY,
        pendingIntent
    )
}

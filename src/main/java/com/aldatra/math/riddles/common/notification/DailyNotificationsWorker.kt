/*
 * Posts the daily reminder notification. The worker logs a reactivation analytics event, gets the
 * text from DailyNotificationsManager, and shows a notification that opens MainActivity. It always
 * reports success, even when posting is refused.
 */
package com.aldatra.math.riddles.common.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.ui.main.MainActivity

import kotlinx.coroutines.runBlocking

import app.analytics.events.ActionAnalyticsEvent

import com.aldatra.math.riddles.analytics.monitoring.AnalyticsHolder
import timber.log.Timber

class DailyNotificationsWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // Timber's tag applies only to the next log call, here the doWork message.
        Timber.tag("LocalNotificationsWork")
        Timber.d("doWork")

        // When no listener is set, the event is silently skipped.
        AnalyticsHolder.analyticsListener?.onEvent(ActionAnalyticsEvent.Reactivation.event)
        val appContext = applicationContext

        // The title lookup suspends. doWork runs on WorkManager's background thread, so it blocks
        // until the notification is posted and reports success only then.
        runBlocking {
            val intent = Intent(appContext, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // With a fixed request code and FLAG_UPDATE_CURRENT, each run reuses the same
            // PendingIntent and refreshes its intent. FLAG_IMMUTABLE is required for apps
            // targeting Android 12 and later.
            val appRequestCode = 5
            val flags =
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            val pendingIntent =
                PendingIntent.getActivity(appContext, appRequestCode, intent, flags)

            val soundUri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val contentTitle = DailyNotificationsManager.getDailyNotificationTitle(appContext)

            // The channel id must match a channel created elsewhere; on Android 8 and later,
            // notifications on an unknown channel are not shown. The app name is the title, and
            // the level text fills both the short text and the expanded big-text view.
            val defaultBuilder = NotificationCompat
                .Builder(appContext, "mrq_notification_daily_channel")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(appContext.getString(R.string.app_name))
                .setContentText(contentTitle)
                .setColor(ContextCompat.getColor(appContext, R.color.colorAccent))
                .setAutoCancel(true).setPriority(
                    NotificationCompat.PRIORITY_DEFAULT
                ).setSound(soundUri).setStyle(
                    NotificationCompat.BigTextStyle().bigText(contentTitle)
                )

            val notification = defaultBuilder.setContentIntent(pendingIntent).build()

            try {
                val notManager = NotificationManagerCompat.from(appContext)
                // A fixed id means each new daily notification replaces the previous one if it is
                // still showing.
                val notId = 819
                notManager.notify(notId, notification)
            } catch (se: SecurityException) {
                se.printStackTrace()
            }

        }
        return Result.success()
    }


}

/*
 * Posts a gift notification only when DailyRewardManager reports a reward ready. The worker reads
 * the reward flag once and builds a notification that opens MainActivity in a fresh task, with an
 * extra marking the gift action. It then records the send. With no reward it posts nothing and
 * still succeeds.
 */
package com.aldatra.math.riddles.common.notification

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.analytics.monitoring.Action
import com.aldatra.math.riddles.ui.dailyreward.data.DailyRewardManager
import com.aldatra.math.riddles.ui.main.MainActivity

import kotlinx.coroutines.flow.first

class GiftNotificationWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * Created when WorkManager constructs the worker; the cast needs applicationContext to be the
     * Application.
     */
    private val dailyRewardManager: DailyRewardManager =
        DailyRewardManager.getInstance(applicationContext as Application)

    override suspend fun doWork(): Result {
        val hasRewardAvailable: Boolean = dailyRewardManager.rewardAvailableFlow.first()
        if (hasRewardAvailable) {
            val intent = Intent(context, MainActivity::class.java).apply {
                // CLEAR_TASK together with NEW_TASK discards any existing activity stack, so
                // MainActivity starts as the only screen.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("giftNotificationAction", Action.NOTIFICATION_GIFT_OPENED.id)
            }
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            val notification =
                NotificationCompat.Builder(context, "mrq_notification_channel")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(context.getString(R.string.notif_daily_reward_title))
                    .setContentText(context.getString(R.string.notif_daily_reward_text) + " \uD83C\uDF81\uD83C\uDF81\uD83C\uDF81")
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build()
            val notMan = NotificationManagerCompat.from(context)
            // Fixed id 101 replaces any earlier gift notification that is still showing.
            notMan.notify(101, notification)
            // The count goes up only after notify returns; if notify throws, the increment is
            // skipped and doWork ends with that exception.
            dailyRewardManager.incrementNotificationCount()
        }
        return Result.success()
    }
}

/*
 * Checks the notification workers under Robolectric after a fresh startApp. The reminder worker
 * posts notification 819 on the daily channel with the current level, and posts it before doWork
 * returns. The gift worker posts notification 101 and raises the stored daily-reward notification
 * count to 1. The gift test shifts the default time zone so the local time falls at 18:30, and
 * restores it afterwards.
 */
package com.aldatra.math.riddles.common.notification

import android.app.NotificationManager
import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.aldatra.math.riddles.testing.PhoneStart.io
import com.aldatra.math.riddles.testing.PhoneStart.runUntil
import com.aldatra.math.riddles.ui.dailyreward.data.DailyRewardManager
import kotlinx.coroutines.flow.first
import com.aldatra.math.riddles.testing.PhoneStart.startApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class DailyNotificationsWorkerTest {

    @Test
    fun theReminderPostsTheCurrentLevel() {
        startApp()
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequestBuilder<DailyNotificationsWorker>().build())
        // WorkManager runs the request in the background, so the loop waits for the notification
        // itself rather than for the work's state.
        runUntil { notifications.getNotification(819) != null }
        val reminder = notifications.getNotification(819)
        assertEquals("Can you solve level 1?", shadowOf(reminder).contentText.toString())
        assertEquals("mrq_notification_daily_channel", reminder.channelId)
    }

    @Test
    fun theReminderIsPostedBeforeTheWorkerReportsSuccess() {
        startApp()
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Both update callbacks below return this future, which nothing completes.
        val unused = SettableFuture.create<Void>()
        // Both executors run each task on the calling thread, so doWork runs to its end inside the
        // assertion below.
        val parameters = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, Runnable::run,
            WorkManagerTaskExecutor(Runnable::run), WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> unused }, { _, _, _ -> unused })
        // Nothing runs the main thread meanwhile: what the worker leaves to it would be lost with an idle process.
        assertEquals(ListenableWorker.Result.success(), DailyNotificationsWorker(app, parameters).doWork())
        assertEquals("Can you solve level 1?", shadowOf(notifications.getNotification(819)).contentText.toString())
    }

    @Test
    fun theGiftWorkerPostsAndCountsItsNotificationInTheEveningHour() {
        startApp()
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The gift is announced only between 18:00 and 19:00 local time: a time zone puts now at 18:30.
        val day = 24 * 60 * 60 * 1000L
        // This is the shift from now's UTC time of day to 18:30. For example, at 10:00 UTC it is
        // 66,600,000 − 36,000,000 = 30,600,000 ms, so a UTC+8:30 zone reads 18:30.
        val offset = Math.floorMod(18 * 60 * 60 * 1000L + 30 * 60 * 1000L - System.currentTimeMillis() % day, day)
        val zone = TimeZone.getDefault()
        // An offset over half a day is used as a negative one. At 02:00 UTC the shift is 16.5 h,
        // which becomes −7.5 h, and 02:00 − 7:30 is 18:30 of the day before.
        TimeZone.setDefault(SimpleTimeZone((if (offset > day / 2) offset - day else offset).toInt(), "Evening"))
        try {
            WorkManager.getInstance(app).enqueue(OneTimeWorkRequestBuilder<GiftNotificationWorker>().build())
            val repository = DailyRewardManager.getInstance(app).repository
            // The count is read through io, off the main thread while the looper keeps running,
            // and both the notification and the count must show before the wait ends.
            runUntil { notifications.getNotification(101) != null && io { repository.dailyRewardNotificationCountFlow.first() } == 1 }
            assertEquals("mrq_notification_channel", notifications.getNotification(101).channelId)
            assertEquals(1, io { repository.dailyRewardNotificationCountFlow.first() })
        } finally {
            // The default zone is process-wide, so it is restored even when an assertion fails.
            TimeZone.setDefault(zone)
        }
    }
}

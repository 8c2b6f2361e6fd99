package com.aldatra.math.riddles.common.notification

import android.app.NotificationManager
import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.aldatra.math.riddles.testing.PhoneStart.runUntil
import com.aldatra.math.riddles.testing.PhoneStart.startApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DailyNotificationsWorkerTest {

    @Test
    fun theReminderPostsTheCurrentLevel() {
        startApp()
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequestBuilder<DailyNotificationsWorker>().build())
        runUntil { notifications.getNotification(819) != null }
        val reminder = notifications.getNotification(819)
        assertEquals("Can you solve level 1?", shadowOf(reminder).contentText.toString())
        assertEquals("mrq_notification_daily_channel", reminder.channelId)
    }
}

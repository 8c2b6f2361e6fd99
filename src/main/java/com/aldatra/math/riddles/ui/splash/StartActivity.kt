/*
 * Runs the launch screen: it keeps the splash visible while the view model reports loading, and it
 * sets up analytics, ads and notification channels. It then waits for remote config to be fetched
 * and activated, or for a three-second timeout, whichever comes first. Both paths set the shared
 * loadingState to false. The loading observer reacts by preparing level data and handing off to
 * MainActivity. The timeout job is kept in the view model so the fetch completion can cancel it.
 */
package com.aldatra.math.riddles.ui.splash

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.math.riddles.ui.common.levels.LevelsManager
import com.aldatra.math.riddles.ui.common.levels.LevelsRepository
import com.aldatra.math.riddles.ui.main.MainActivity
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.ironsource.mediationsdk.IronSource
import com.aldatra.math.riddles.analytics.monitoring.AnalyticsHolder
import app.analytics.events.ActionAnalyticsEvent
import app.analytics.events.ScreenAnalyticsEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.AdsLogger
import splashscreen.SplashScreenController
import splashscreen.SplashScreenController31
import app.ui.viewmodel.StartViewModel
import app.viewmodel.BaseViewModel
import analytics.Analytics

class StartActivity : AppCompatActivity() {

    /**
     * Scoped to this activity by the viewModels delegate, so loading state and pendingJob persist
     * across configuration changes.
     */
    val viewModel: StartViewModel by viewModels()

    /**
     * Creates a notification channel with default importance on API 26 and above.
     */
    fun createNotificationChannel(channelID: String?, name: String?, description: String?) {
        // Below API 26 nothing is created, since notification channels only exist from that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelID, name, importance)
            channel.description = description

            val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The choice of controller depends only on whether the device runs API 31 or higher.
        val splashScreen: SplashScreenController = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            SplashScreenController31(this)
        } else {
            SplashScreenController(this)
        }

        splashScreen.install()
        // A null loading value counts as still loading, so the splash stays until a value is
        // actually posted.
        splashScreen.setKeepOnScreenCondition { viewModel.loading.value ?: true }

        super.onCreate(savedInstanceState)

        // Runs only on a fresh start, not on recreation, so the first-launch property is evaluated
        // once per launch.
        if (savedInstanceState == null) {
            viewModel.viewModelScope.launch {
                DataSourceRepository.getInstance(viewModel.getApplication<Application>()).run {
                    val isFirstSession = isFirstSessionFlow.first()
                    AdsLogger.log("updateFirstLaunchUserProperty")
                    if (isFirstSession) {
                        // Milliseconds become whole seconds, e.g. 12345 ms gives 12.
                        val firstLaunchDate = System.currentTimeMillis() / 1000
                        Firebase.analytics.setUserProperty(
                            "first_launch",
                            firstLaunchDate.toString()
                        )
                    }
                }
            }
        }

        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY")

        run {
            val name = getString(R.string.notif_gift_channel_name)
            val description = getString(R.string.notif_gift_channel_description)
            createNotificationChannel("mrq_notification_channel", name, description)
        }

        Analytics.init()

        // This is read before this run's fetch starts below, so it reflects config values already
        // on the device.
        if (Firebase.remoteConfig.getBoolean("is_local_notifications_enabled")) {
            run {
                val name = getString(R.string.notifications_reactivations_chanel_name)
                val description = getString(R.string.notif_reactivations_channel_description)
                createNotificationChannel("mrq_notification_daily_channel", name, description)
            }
        }

        // Fires once loading turns false, from either the timeout or the fetch listeners, then
        // prepares data and leaves the splash.
        viewModel.loading.observe(this) { loading ->
            if (!loading) lifecycleScope.launch {
                launchMainPage()
            }
        }

        // Stops waiting for the remote config after three seconds
        viewModel.pendingJob = viewModel.viewModelScope.launch {
            delay(3000L)
            BaseViewModel.logEvent(ActionAnalyticsEvent.SplashTimeout)
            AdsLogger.apply {
                setTag("RemoteConfig")
                log("Config initialization timeout")
            }
            viewModel.loadingState.value = false
        }

        Firebase.remoteConfig.run {
            val configSettings = remoteConfigSettings {
                // Within 3600 seconds of the last successful fetch, cached values are activated
                // instead of fetching again.
                minimumFetchIntervalInSeconds = 3600
            }
            setConfigSettingsAsync(configSettings)
            setDefaultsAsync(R.xml.remote_config_defaults)
            fetchAndActivate()
                .addOnCompleteListener(this@StartActivity) {
                    viewModel.pendingJob?.cancel()
                    viewModel.loadingState.value = false
                }
                .addOnFailureListener { e ->
                    viewModel.loadingState.value = false
                    AdsLogger.apply {
                        setTag("RemoteConfig")
                        log("Config fetchAndActivate", e)
                    }
                }
        }
    }

    private suspend fun launchMainPage() {
        val levelsManager = LevelsManager.getInstance(application)
        // The migration runs before reFetchQuestions, so questions are refetched after it.
        LevelsRepository.migration(application)
        levelsManager.reFetchQuestions()
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not just the first; with no listener set, the safe call skips
        // it.
        AnalyticsHolder.analyticsListener?.onEvent(ScreenAnalyticsEvent.SplashScreen.event)
    }

    companion object {
        const val requestCode = 0
    }
}

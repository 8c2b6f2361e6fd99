/*
 * Hosts the app's navigation and sets up app-wide behaviour on creation: the notification
 * permission, scheduled local reminders, background music and routing to the in-app subscription
 * screen. Music follows a repository flow, creating a player lifecycle observer when enabled and
 * destroying it when disabled. View-model events lead to the subscription screen. Each start
 * launches the subscription page coroutine in the view model's scope.
 */
package com.aldatra.math.riddles.ui.main

import analytics.Analytics
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.ads.BaseInterstitialActivity
import app.analytics.events.ActionAnalyticsEvent
import app.viewmodel.BaseViewModel
import com.aldatra.math.riddles.MathRiddlesQuizApplication
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.common.notification.DailyNotificationsWorker
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.math.riddles.player.PlayerImpl
import com.aldatra.math.riddles.player.playlist.MusicPlaylistImpl
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import player.PlayerLifecycleObserver

class MainActivity : BaseInterstitialActivity() {

    private val viewModel: MainActivityViewModel by viewModels()

    private var player: PlayerLifecycleObserver? = null

    /**
     * Lazy, but first touched during onCreate, before the activity starts, as registration
     * requires; the result callback ignores the user's answer.
     */
    private val requestPermissionLauncher by lazy {
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.addObserver((application as MathRiddlesQuizApplication).appContainer.webViewHolder)

        // The notification permission is requested at runtime only from API 33; if it is already
        // granted, or a rationale should be shown, nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {

                }

                shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {}

                else -> {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }

        Analytics.messaging.init()
        // Cancelling by tag before enqueueing stops repeated onCreate calls from stacking
        // duplicate reminder sets; nine one-shot requests follow, for example the last fires 30
        // days after scheduling.
        if (Firebase.remoteConfig.getBoolean("is_local_notifications_enabled")){
            val workManager = WorkManager.getInstance(applicationContext)
            workManager.cancelAllWorkByTag("local_pushes")
            workManager.enqueue(listOf(1L, 3L, 5L, 7L, 10L, 14L, 21L, 25L, 30L).map {
                OneTimeWorkRequestBuilder<DailyNotificationsWorker>()
                    .setInitialDelay(it, TimeUnit.DAYS)
                    .addTag("local_pushes")
                    .build()
            })
        }

        // Only the presence of this extra matters; its value is used for nothing beyond the null
        // check.
        val action = intent?.extras?.getString("giftNotificationAction", null)
        if (action != null) {
            BaseViewModel.logEvent(ActionAnalyticsEvent.NotificationGiftOpened)
        }

        // distinctUntilChanged drops repeated equal values, so an emission sequence of true, true
        // builds one player, not two.
        lifecycleScope.launchWhenStarted {
            val isMusicEnabled =
                DataSourceRepository.getInstance(application).musicAvailableFlow.distinctUntilChanged()

            isMusicEnabled.collect {
                if (it) {
                    player = PlayerImpl(this@MainActivity, MusicPlaylistImpl()).also {
                        lifecycle.addObserver(it)
                    }
                } else {
                    // The observer is removed before destroy so lifecycle callbacks stop reaching
                    // the released player.
                    player?.let {
                        lifecycle.removeObserver(it)
                        it.destroy()
                    }
                }
            }
        }

        viewModel.events.observe(this) {
            val navController = findNavController(R.id.navHostFragment)
            // Both subscription destinations are checked, so an event never pushes a second
            // subscription screen over one that is already showing.
            if (navController.currentDestination?.id != R.id.subscriptionFragment &&
                navController.currentDestination?.id != R.id.subscriptionInAppFragment
            ) {
                navController.navigate(R.id.subscriptionInAppFragment)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        viewModel.viewModelScope.launch { SubscriptionPageCoroutine.run() }
    }
}

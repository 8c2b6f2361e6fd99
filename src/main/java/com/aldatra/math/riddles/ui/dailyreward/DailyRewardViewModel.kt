/*
 * Holds the state of a three-slot daily gift dialog. The first tap opens the chosen slot for free
 * and enables the other two. Each later tap on an unclaimed slot asks for a rewarded video through
 * rewardPosition, and the ad's rewarded callback then claims that slot. claimedSlots records the
 * opened slots, and onOkClick turns their count into hints, updates the reward manager and
 * schedules an hourly gift notification before finishing. As the rewarded ad listener, the class
 * also tracks video availability, which decides between requesting an ad and posting a toast.
 */
package com.aldatra.math.riddles.ui.dailyreward

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.aldatra.math.riddles.MathRiddlesQuizApplication
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.common.notification.GiftNotificationWorker
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.math.riddles.ui.dailyreward.data.DailyRewardManager
import com.aldatra.utils.SingleLiveEvent
import com.ironsource.mediationsdk.IronSource
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import app.analytics.events.ActionAnalyticsEvent
import app.analytics.events.ScreenAnalyticsEvent
import app.viewmodel.BaseViewModel
import ads.RewardedAdListener

class DailyRewardViewModel(
    application: Application,
    private val rewardManager: DailyRewardManager,
    private val dataSourceRepository: DataSourceRepository
) : BaseViewModel(application), RewardedAdListener {
    override val adPlacement: ScreenAnalyticsEvent = ScreenAnalyticsEvent.DailyRewardScreen

    /**
     * False until the first tap; only that tap is free, and every tap after it goes through an ad.
     */
    var rewardRequested: Boolean = false
    val selectedPosition = SingleLiveEvent<Int>()
    val rewardPosition = SingleLiveEvent<Int>()
    val slotEnabled0 = MutableLiveData(false)
    val slotEnabled1 = MutableLiveData(false)
    val slotEnabled2 = MutableLiveData(false)
    val slotCompleted0 = MutableLiveData(false)
    val slotCompleted1 = MutableLiveData(false)
    val slotCompleted2 = MutableLiveData(false)
    val activeAlpha = MutableLiveData(ALPHA_ACTIVE)
    val inactiveAlpha = MutableLiveData(ALPHA_INACTIVE)
    val rewardState: LiveData<Boolean> = rewardManager.claimableFlow.asLiveData()

    /**
     * Seeded from IronSource when the view model is created, then kept current by
     * onRewardedVideoAvailabilityChanged.
     */
    private val videoAvailable = MutableLiveData(IronSource.isRewardedVideoAvailable())

    /**
     * Keys 0..2 match the slot indexes; the number of true values is how many hints onOkClick
     * grants.
     */
    val claimedSlots = hashMapOf(
        0 to false,
        1 to false,
        2 to false
    )

    val claimedAny = MutableLiveData(false)

    val toastMessage = SingleLiveEvent<String>()

    override fun onRewardedVideoAvailabilityChanged(isAvailable: Boolean) {
        videoAvailable.value = isAvailable
    }

    override fun onRewardedVideoAdRewarded(placement: String?) {
        // Claims the slot last requested through rewardPosition, or slot 0 if none was ever
        // requested.
        claimSlot(rewardPosition.value ?: 0)
    }

    override fun onRewardedAdClosed() {

    }

    override fun onRewardedAdLoaded() {

    }

    fun onItemClick(position: Int) {
        val statuses = listOf(
            slotEnabled0,
            slotEnabled1,
            slotEnabled2
        )
        // Example: a first tap on slot 2 enables all three slots, and claimSlot(2) then opens slot
        // 2. A later tap on slot 0 sets rewardPosition to 0, if video is available, and the ad
        // reward claims it. A tap on a slot already claimed only updates selectedPosition.
        if (!rewardRequested) {
            selectedPosition.value = position
            statuses.forEach { it.value = true }
            rewardRequested = true
            claimSlot(position)
        } else {
            // When video is not available, no ad is requested and the no-connection text is posted
            // as a toast.
            if (videoAvailable.value == true) {
                selectedPosition.value = position
                if (claimedSlots[position] == false) {
                    rewardPosition.value = position
                }
            } else {
                val message = getApplication<MathRiddlesQuizApplication>().getString(
                    R.string.tooltip_no_internet_connection
                )
                toastMessage.value = message
            }
        }
    }

    fun onOkClick() {
        viewModelScope.launch {
            // Example: with slots 0 and 2 claimed, claimedCount is 2 and two hints are added.
            val claimedCount = claimedSlots.count { entry -> entry.value }
            if (claimedCount > 0) {
                dataSourceRepository.addHintsCount(claimedCount)
                rewardManager.updateRewardClaimedTimestamp()
                rewardManager.resetNotificationCount()
                // Runs hourly after a one-hour initial delay; the unique name with REPLACE swaps
                // out any earlier gift notification work rather than adding a second schedule.
                val notificationWork = PeriodicWorkRequest.Builder(
                    GiftNotificationWorker::class.java,
                    1, TimeUnit.HOURS
                ).setInitialDelay(1, TimeUnit.HOURS).build()
                WorkManager.getInstance(getApplication<Application>())
                    .enqueueUniquePeriodicWork(
                        "gift_notification_work",
                        ExistingPeriodicWorkPolicy.REPLACE,
                        notificationWork
                    )
                finish()
            } else {
                // The dialog closes even when nothing was claimed, but no hints, timestamp or
                // notification work are touched.
                finish()
            }
        }
    }

    /**
     * Only a slot that is currently enabled can be claimed. Claiming disables it, marks it
     * completed, records it in claimedSlots and sets claimedAny. The analytics event is logged
     * with the total claimed count on every call, even when nothing changed.
     */
    private fun claimSlot(position: Int) {
        listOf(
            slotEnabled0,
            slotEnabled1,
            slotEnabled2
        ).forEachIndexed { index, slotLiveData ->
            if (slotLiveData.value == true) {
                if (index == position) {
                    slotLiveData.value = false
                    listOf(
                        slotCompleted0,
                        slotCompleted1,
                        slotCompleted2
                    )[position].value = true
                    claimedSlots[position] = true
                    claimedAny.value = true
                }
            }
        }
        val slots = claimedSlots.count { entry -> entry.value }
        logEvent(ActionAnalyticsEvent.GiftOpened(slots))
    }

    companion object {
        private const val ALPHA_ACTIVE = 0.7f
        private const val ALPHA_INACTIVE = 0f
    }

    /**
     * Creates each instance with the DailyRewardManager and DataSourceRepository returned by
     * getInstance for the given application.
     */
    class ViewModelFactory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DailyRewardViewModel(
                application,
                DailyRewardManager.getInstance(application),
                DataSourceRepository.getInstance(application)
            ) as T
        }
    }
}

package com.aldatra.math.riddles.ui.dailyreward.data

import android.app.Application
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import time.TimeProvider

/**
 * Combines the repository's stored claim timestamp and notification count into flows that say
 * whether a daily reward can be claimed or announced.
 */
class DailyRewardManager(
    val repository: DailyRewardRepository,
) {

    companion object {

        @Volatile
        private var instance: DailyRewardManager? = null

        fun getInstance(application: Application): DailyRewardManager {
            return instance ?: synchronized(this) {
                instance ?: DailyRewardManager(DailyRewardRepository.getInstance(application))
                    .also { instance = it }
            }
        }
    }

    // Counts down to the start of the next day, emitting the remaining time every ten seconds.
    fun getDurationFlow(): Flow<Long> {
        return flow {
            var remaining = TimeProvider.startOfDay(
                System.currentTimeMillis() + 24 * 60 * 60 * 1000
            ) - System.currentTimeMillis()
            val decreasingTime = (10 * 1000).toLong()
            // Number of ten-second steps, at least one. For 95,000 ms remaining, count is 9 and
            // the emissions are 85,000 down to 5,000; for 5,000 ms, one step emits 0.
            val count = (remaining / decreasingTime).coerceAtLeast(1).toInt()

            repeat(count) {
                remaining -= decreasingTime
                if (remaining > 0) {
                    emit(remaining)
                    delay(decreasingTime)
                } else {
                    emit(0L)
                }
            }
        }
    }

    /**
     * Claimable whenever the stored timestamp differs from TimeProvider.currentTimeMillis().
     */
    val claimableFlow: Flow<Boolean> = repository.rewardClaimedTimestampFlow.map {
        it != TimeProvider.currentTimeMillis()
    }

    val rewardAvailableFlow: Flow<Boolean> = claimableFlow.map { claimable ->
        val totalNotifications = repository.dailyRewardNotificationCountFlow.first()
        val currentTime = TimeProvider.currentTimeMillis()
        val lastClaimedTimestamp = repository.rewardClaimedTimestampFlow.first()
        val isNextDay = currentTime - lastClaimedTimestamp > 0
        val now = System.currentTimeMillis()
        // Only between 18:00 and 19:00 of the current day.
        val isTheHour = TimeProvider.currentTimeMillis() + 18 * 60 * 60 * 1000 <= now &&
                TimeProvider.currentTimeMillis() + 19 * 60 * 60 * 1000 >= now
        // Notifications stop being available once three have been counted.
        claimable && isNextDay && totalNotifications < 3 && isTheHour
    }


    suspend fun updateRewardClaimedTimestamp() {
        // Storing this value makes claimableFlow false until TimeProvider.currentTimeMillis()
        // returns something else.
        val currentTime = TimeProvider.currentTimeMillis()
        repository.updateRewardClaimedTimestamp(currentTime)
    }

    suspend fun incrementNotificationCount() {
        repository.incrementDailyRewardNotificationCount()
    }

    suspend fun resetNotificationCount() {
        repository.resetDailyRewardNotificationCount()
    }
}

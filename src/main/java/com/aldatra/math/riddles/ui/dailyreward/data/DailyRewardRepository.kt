/*
 * Keeps the daily reward's last claim timestamp and a notification counter in the app's
 * Preferences DataStore. Both flows read the same data stream, pass read errors to handleFlowError
 * and give 0 for a key never written. Each suspend method edits one key inside a DataStore
 * transaction.
 */
package com.aldatra.math.riddles.ui.dailyreward.data

import android.app.Application
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import datastore.dataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import util.handleFlowError

class DailyRewardRepository(application: Application) {

  private val dataStore = application.dataStore

  object Keys {
    val rewardClaimedTimestamp: Preferences.Key<Long> = longPreferencesKey("daily_reward_claimed_timestamp")
    val dailyRewardNotificationCount = intPreferencesKey("daily_reward_notification_count")
  }

  val rewardClaimedTimestampFlow: Flow<Long> = dataStore.data
    .catch { exception ->
      handleFlowError(this, exception)
    }
    .map { preferences ->
      preferences[Keys.rewardClaimedTimestamp] ?: 0L
    }

  val dailyRewardNotificationCountFlow: Flow<Int> = dataStore.data
    .catch { exception ->
      handleFlowError(this, exception)
    }
    .map { preferences ->
      preferences[Keys.dailyRewardNotificationCount] ?: 0
    }

  suspend fun incrementDailyRewardNotificationCount() {
    // Reading and writing inside one edit block keeps concurrent increments from losing a count,
    // since DataStore runs edits one at a time; an absent key counts as 0, so the first call
    // stores 1.
    dataStore.edit { preferences ->
      val currentValue = preferences[Keys.dailyRewardNotificationCount] ?: 0
      preferences[Keys.dailyRewardNotificationCount] = currentValue + 1
    }
  }

  suspend fun resetDailyRewardNotificationCount() {
    dataStore.edit { preferences ->
      preferences[Keys.dailyRewardNotificationCount] = 0
    }
  }

  suspend fun updateRewardClaimedTimestamp(timestamp: Long) {
    dataStore.edit { preferences ->
      preferences[Keys.rewardClaimedTimestamp] = timestamp
    }
  }

  companion object {

    @Volatile
    private var instance: DailyRewardRepository? = null

    fun getInstance(application: Application): DailyRewardRepository {
      // The unlocked read skips locking once an instance exists, and the second read inside
      // synchronized stops two threads from both constructing one; later callers' application
      // arguments are ignored.
      return instance ?: synchronized(this) {
        instance ?: DailyRewardRepository(application).also { instance = it }
      }
    }
  }
}

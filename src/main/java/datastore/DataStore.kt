package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The app's one preferences store, shared by DataSourceRepository and DailyRewardRepository.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "math_riddles")

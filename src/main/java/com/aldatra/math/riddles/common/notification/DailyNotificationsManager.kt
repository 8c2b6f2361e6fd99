/*
 * Picks the daily notification text from saved progress. It reads the current level index once
 * from the repository flow. While that index is inside the question list, the text names that
 * level; otherwise it uses a fallback string.
 */
package com.aldatra.math.riddles.common.notification

import android.content.Context

import com.aldatra.math.riddles.MathRiddlesQuizApplication
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.ui.common.levels.LevelsManager

import kotlinx.coroutines.flow.first

object DailyNotificationsManager {

    suspend fun getDailyNotificationTitle(appContext: Context): String {
        val levelsManager =
            LevelsManager.getInstance(appContext.applicationContext as MathRiddlesQuizApplication)
        val currentLevel = levelsManager.repository.userCurrentLevelIndexFlow.first()
        // The index is zero-based, so with 50 questions indices 0..49 show as levels 1..50, while
        // index 50 (past the last question) takes the fallback.
        return if (currentLevel <= levelsManager.questions.size - 1) {
            appContext.getString(R.string.fd_promo_complete_level, currentLevel + 1)
        } else {
            appContext.getString(R.string.merge_dragons_dialog_promo_level_description)
        }
    }
}

package analytics

import logging.AdsLogger

/**
 * The analytics set-up calls made at start and on some screens. Events themselves go through the
 * AnalyticsListener the Application sets up; these calls have no other effect than to be logged.
 */
object Analytics {

    fun getInstance(): Analytics = this

    val messaging get() = this

    fun init() = AdsLogger.log("Analytics.init")

    fun trackMigration() = AdsLogger.log("Analytics.trackMigration")

    fun logGoogleAnalytics() = AdsLogger.log("Analytics.logGoogleAnalytics")

    fun trackScreen(name: String) = AdsLogger.log("Analytics.trackScreen $name")

    fun onLastLevelReached() = AdsLogger.log("Analytics.onLastLevelReached")

    fun modeToCurrentRetentionTask() = AdsLogger.log("Analytics.modeToCurrentRetentionTask")
}

package com.aldatra.math.riddles.analytics.monitoring

import analytics.AnalyticsListener

/**
 * Holds the analytics listener the Application sets up, for every part of the app to report to.
 */
object AnalyticsHolder {
    var analyticsListener: AnalyticsListener? = null
}

// Stand-in for IronSource's impression callback (see IronSource.kt).
package com.ironsource.mediationsdk.impressionData

interface ImpressionDataListener {
    fun onImpressionSuccess(impressionData: ImpressionData)
}

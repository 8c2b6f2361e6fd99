package app.callbacks

import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import logging.AdsLogger

/**
 * Receives the ad impressions IronSource reports while its owner listens, and logs them.
 */
class ImpressionListener(private val owner: Any, private val kind: Int = 0) : ImpressionDataListener {
    override fun onImpressionSuccess(impressionData: ImpressionData) {
        AdsLogger.log("impression ($kind) for ${owner::class.java.simpleName}: $impressionData")
    }
}

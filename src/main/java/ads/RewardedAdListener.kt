/*
 * Callbacks for rewarded video: availability changes, load, reward with an optional placement, and
 * close.
 */
package ads

interface RewardedAdListener {
    fun onRewardedVideoAvailabilityChanged(isAvailable: Boolean)
    fun onRewardedAdLoaded()
    fun onRewardedVideoAdRewarded(placement: String?)
    fun onRewardedAdClosed()
}

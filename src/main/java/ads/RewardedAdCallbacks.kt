package ads

/**
 * What a screen's toolbar calls: its navigation (back) button.
 */
interface RewardedAdCallbacks {
    fun onNavigationClick()
}

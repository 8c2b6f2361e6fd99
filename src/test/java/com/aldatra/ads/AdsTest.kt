/*
 * Exercises the IronSource ad managers under Robolectric. A rewarded video reports its placement
 * to its listener, and an interstitial event set on a view model is shown through the activity. A
 * banner is added to its container, and the main screen's impression listener goes away when
 * MainActivity is destroyed. Tests wait on callbacks with runUntil, which drives the main looper
 * for up to 10 s, so a callback that never comes shows up as a failed assertion after the wait.
 */
package com.aldatra.ads

import ads.RewardedAdListener
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.aldatra.ads.banner.ironsource.IronSourceBannerManager
import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.base.fragments.BaseFragment
import com.aldatra.math.riddles.testing.PhoneStart.currentFragment
import com.aldatra.math.riddles.testing.PhoneStart.runUntil
import com.aldatra.math.riddles.testing.PhoneStart.startApp
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @Test
    fun aRewardedVideoEndsInItsListenersReward() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val rewards = mutableListOf<String?>()
        // The placement name given here is what the reward callback must report back.
        val manager = IronSourceRewardedVideoManager(activity, "GamePlayHints", null).apply {
            rewardedListener = object : RewardedAdListener {
                override fun onRewardedVideoAvailabilityChanged(isAvailable: Boolean) {}
                override fun onRewardedAdLoaded() {}
                override fun onRewardedVideoAdRewarded(placement: String?) { rewards += placement }
                override fun onRewardedAdClosed() {}
            }
        }
        manager.loadAd()
        manager.showAd()
        // Loading and showing finish asynchronously, and the wait ends at the first reward.
        runUntil { rewards.isNotEmpty() }
        assertEquals(listOf("GamePlayHints"), rewards)
    }

    @Test
    fun anInterstitialEventFromAViewModelIsShownThroughTheActivity() {
        val shown = mutableListOf<String>()
        // Impressions of other ad units are ignored, so only the interstitial's placement is
        // collected.
        IronSource.addImpressionDataListener(object : ImpressionDataListener {
            override fun onImpressionSuccess(impressionData: ImpressionData) {
                if (impressionData.adUnit == "INTERSTITIAL") shown += impressionData.placement.orEmpty()
            }
        })
        val home = currentFragment(startApp().get()) as BaseFragment
        // Setting this value on the home screen's view model is the only trigger, and the test
        // makes no direct call to the ad SDK.
        home.viewModel.showOrLoadAndShowEvent.value = "BetweenLevels"
        runUntil { shown.isNotEmpty() }
        assertEquals(listOf("BetweenLevels"), shown)
    }

    @Test
    fun aBannerIsAddedToItsContainer() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        // Only isBannerEnabled is overridden here, and it turns the banner on so that onResume
        // adds it.
        val config = object : AdsConfig {
            override fun isBannerEnabled() = true
        }
        IronSourceBannerManager(container, config, activity, "key").onResume(activity)
        assertEquals(1, container.childCount)
        assertTrue(container.getChildAt(0) is IronSourceBannerLayout)
        assertEquals(View.VISIBLE, container.visibility)
        // A positive minimum height shows that the container keeps room for the banner.
        assertTrue(container.minimumHeight > 0)
    }

    @Test
    fun theMainScreensImpressionListenerLeavesWithItsViewModel() {
        val main = startApp()
        // Clears ShadowLog, loads a banner, and counts only the lines from this load that name
        // MainActivityViewModel.
        fun listening(): Int {
            ShadowLog.clear()
            IronSource.loadBanner(IronSource.createBanner(main.get(), ISBannerSize.BANNER))
            return ShadowLog.getLogs().count { it.msg.contains("for MainActivityViewModel") }
        }
        val before = listening()

        main.pause().stop().destroy()

        // Destroying MainActivity must remove exactly one such line, the one from the main
        // screen's listener.
        assertEquals(before - 1, listening())
    }
}

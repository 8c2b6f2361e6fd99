/*
 * Plays through the win screen in the full app under Robolectric. A level is opened, the win
 * screen is shown for it, Next is pressed, and the title of the level that opens is read from the
 * gameplay toolbar. Interstitial impressions are captured through IronSource's impression
 * listener, so each test can check whether an ad appeared between levels.
 */
package com.aldatra.math.riddles.ui.win

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.databinding.FragmentGameplayBinding
import com.aldatra.math.riddles.databinding.FragmentWinLevelBinding
import com.aldatra.math.riddles.testing.PhoneStart.currentFragment
import com.aldatra.math.riddles.testing.PhoneStart.runUntil
import com.aldatra.math.riddles.testing.PhoneStart.startApp
import com.aldatra.math.riddles.ui.common.levels.LevelsManager
import com.aldatra.math.riddles.ui.gameplay.GamePlayFragment
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WinLevelScreenTest {

    /**
     * Records the placement of each INTERSTITIAL impression only; a null placement is kept as an
     * empty string.
     */
    private val interstitials = mutableListOf<String>().also { shown ->
        IronSource.addImpressionDataListener(object : ImpressionDataListener {
            override fun onImpressionSuccess(impressionData: ImpressionData) {
                if (impressionData.adUnit == "INTERSTITIAL") shown += impressionData.placement.orEmpty()
            }
        })
    }

    /** Wins the level at [index], takes Next, and returns the title of the level that opens. */
    private fun nextAfterWinning(index: Int): String {
        val main = startApp().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The same level, taken by index from the levels manager's questions, goes to both screens
        // under the gameLevel key.
        val won = Bundle().apply { putParcelable("gameLevel", LevelsManager.getInstance(RuntimeEnvironment.getApplication()).questions[index]) }
        // The level is played first, which preloads the interstitial, as a player's win follows the level.
        host.navController.navigate(R.id.action_global_to_gamePlayFragment, won)
        runUntil { (currentFragment(main) as? GamePlayFragment)?.view != null && IronSource.isInterstitialReady() }
        host.navController.navigate(R.id.winLevelFragment, won)
        runUntil { currentFragment(main) is WinLevelFragment && currentFragment(main)?.view != null }

        ((currentFragment(main) as WinLevelFragment).viewBinding as FragmentWinLevelBinding).nextButton.performClick()
        // The wait needs the view, not just the fragment, because the toolbar is reached through
        // the fragment's view binding.
        runUntil { (currentFragment(main) as? GamePlayFragment)?.view != null }

        val toolbar = ((currentFragment(main) as GamePlayFragment).viewBinding as FragmentGameplayBinding).toolbarLayout
        // The title can be filled in after the view exists, so it is polled until it is non-empty.
        runUntil { toolbar.titleView.text.isNotEmpty() }
        return toolbar.titleView.text.toString()
    }

    @Test
    fun nextOpensTheFollowingLevelWithoutAnInterstitial() {
        // Winning index 0, the first level, leads to Level 2 with no interstitial recorded.
        assertEquals("Level 2", nextAfterWinning(0))
        assertEquals(emptyList<String>(), interstitials)
    }

    @Test
    fun nextAfterTheThirdLevelShowsTheBetweenLevelsInterstitial() {
        // Index 2 is the third level; its Next leads to Level 4 and one interstitial under the
        // BetweenLevels placement, which is awaited because it may arrive after the title.
        assertEquals("Level 4", nextAfterWinning(2))
        runUntil { interstitials.isNotEmpty() }
        assertEquals(listOf("BetweenLevels"), interstitials)
    }
}

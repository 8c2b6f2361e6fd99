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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WinLevelScreenTest {

    @Test
    fun nextOpensTheFollowingLevel() {
        val main = startApp().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val first = LevelsManager.getInstance(RuntimeEnvironment.getApplication()).questions[0]
        host.navController.navigate(R.id.winLevelFragment, Bundle().apply { putParcelable("gameLevel", first) })
        runUntil { currentFragment(main) is WinLevelFragment && currentFragment(main)?.view != null }

        ((currentFragment(main) as WinLevelFragment).viewBinding as FragmentWinLevelBinding).retryButton.performClick()
        runUntil { (currentFragment(main) as? GamePlayFragment)?.view != null }

        val toolbar = ((currentFragment(main) as GamePlayFragment).viewBinding as FragmentGameplayBinding).toolbarLayout
        runUntil { toolbar.titleView.text.isNotEmpty() }
        assertEquals("Level 2", toolbar.titleView.text.toString())
    }
}

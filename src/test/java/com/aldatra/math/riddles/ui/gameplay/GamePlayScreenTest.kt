/*
 * Plays one level end to end on a phone-sized screen set by the Robolectric qualifier. The home
 * screen's second button opens gameplay, and the keypad enters 1, 2 and Enter. The app must then
 * land on the win screen and store a current level index of 1.
 */
package com.aldatra.math.riddles.ui.gameplay

import android.view.View
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.math.riddles.databinding.FragmentMainBinding
import com.aldatra.math.riddles.testing.PhoneStart.currentFragment
import com.aldatra.math.riddles.testing.PhoneStart.runUntil
import com.aldatra.math.riddles.testing.PhoneStart.startApp
import com.aldatra.math.riddles.ui.main.MainFragment
import com.aldatra.math.riddles.ui.win.WinLevelFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class GamePlayScreenTest {

    @Test
    fun playFromHomeAnsweredRightReachesTheWinScreenAndStoresTheProgress() {
        val main = startApp().get()
        ((currentFragment(main) as MainFragment).viewBinding as FragmentMainBinding).secondButton.performClick()
        // Waiting for the Enter key means the gameplay layout is inflated before anything in it is
        // checked.
        runUntil { currentFragment(main)?.view?.findViewById<View>(R.id.btnEnter) != null }
        val gameplay = currentFragment(main)!!.requireView()
        assertTrue(currentFragment(main) is GamePlayFragment)
        // A positive height shows the question text was laid out with room on this screen size,
        // not merely inflated.
        assertTrue(gameplay.findViewById<View>(R.id.tvQuestion)!!.height > 0)

        // The presses type "12" and submit it, and the test expects that to be the first level's
        // answer.
        listOf(R.id.btnOne, R.id.btnTwo, R.id.btnEnter).forEach { gameplay.findViewById<View>(it)!!.performClick() }
        runUntil { currentFragment(main) is WinLevelFragment }

        assertTrue(currentFragment(main) is WinLevelFragment)
        val repository = DataSourceRepository.getInstance(RuntimeEnvironment.getApplication())
        // Solving level index 0 moves the stored current level index to 1.
        assertEquals(1, runBlocking { repository.userCurrentLevelIndexFlow.first() })
    }
}

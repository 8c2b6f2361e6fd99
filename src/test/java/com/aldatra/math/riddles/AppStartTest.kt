/*
 * Starts the app as a phone does and checks that the home screen is a MainFragment whose title
 * reads the first level once it has loaded.
 */
package com.aldatra.math.riddles

import android.widget.TextView
import com.aldatra.math.riddles.testing.PhoneStart.currentFragment
import com.aldatra.math.riddles.testing.PhoneStart.runUntil
import com.aldatra.math.riddles.testing.PhoneStart.startApp
import com.aldatra.math.riddles.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startGoesFromTheSplashToTheHomeScreenWithTheCurrentLevel() {
        val main = startApp().get()
        val home = currentFragment(main)
        assertTrue(home is MainFragment)
        val title = home!!.requireView().findViewById<TextView>(R.id.titleTextView)!!
        // The title is filled in after start, so the test waits for any text before comparing.
        runUntil { title.text.isNotEmpty() }
        assertEquals("Level 1", title.text.toString())
    }
}

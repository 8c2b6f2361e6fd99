package com.aldatra.math.riddles

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.aldatra.math.riddles.ui.main.MainActivity
import com.aldatra.math.riddles.ui.main.MainFragment
import com.aldatra.math.riddles.ui.splash.StartActivity
import com.aldatra.math.riddles.testing.PhoneStart.installProviders
import com.aldatra.math.riddles.testing.PhoneStart.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startGoesFromTheSplashToTheHomeScreenWithTheCurrentLevel() {
        val app = RuntimeEnvironment.getApplication()
        installProviders()
        Robolectric.buildActivity(StartActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        var next: Intent? = null
        runUntil { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        var home: Fragment? = null
        runUntil {
            val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
            home = host.childFragmentManager.primaryNavigationFragment
            home?.view?.findViewById<TextView>(R.id.titleTextView)?.text?.isNotEmpty() == true
        }
        assertTrue(home is MainFragment)
        assertEquals("Level 1", home!!.requireView().findViewById<TextView>(R.id.titleTextView)!!.text.toString())
    }
}

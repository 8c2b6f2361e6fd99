/*
 * Opens the levels-completed screen, waits for its six entries, and taps the second one, a game
 * not installed on the test device. While the active network lacks the internet capability, the
 * tap must only toast "No internet connection" and start no activity. Once that capability is
 * added, the same tap must start an ACTION_VIEW intent for the game's store page.
 */
package com.aldatra.math.riddles.ui.levelscompleted

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.navigation.fragment.NavHostFragment
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.databinding.FragmentLevelsCompletedBinding
import com.aldatra.math.riddles.testing.PhoneStart.currentFragment
import com.aldatra.math.riddles.testing.PhoneStart.runUntil
import com.aldatra.math.riddles.testing.PhoneStart.startApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MoreGamesScreenTest {

    @Test
    fun aGameThatIsNotInstalledOpensItsStorePageOnlineAndToastsOffline() {
        val app = RuntimeEnvironment.getApplication()
        val main = startApp().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.levelsCompletedFragment)
        runUntil { ((currentFragment(main) as? LevelsCompletedFragment)?.viewBinding as? FragmentLevelsCompletedBinding)?.levelsRecyclerView?.childCount == 6 }
        val games = ((currentFragment(main) as LevelsCompletedFragment).viewBinding as FragmentLevelsCompletedBinding).levelsRecyclerView

        // Clearing earlier starts means the null check below sees only what this tap started.
        shadowOf(app).clearNextStartedActivities()
        games.getChildAt(1).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).peekNextStartedActivity())

        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Giving the active network NET_CAPABILITY_INTERNET turns the same tap from a toast into a
        // started store intent.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        games.getChildAt(1).performClick()
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=de.softan.quickbrain2", intent.dataString)
    }
}

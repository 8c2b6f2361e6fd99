/*
 * Drives the settings screen the way a user would, finding rows by their visible text and clicking
 * the nearest clickable ancestor. The music row must turn the stored music flag off and stop
 * playback, then turn it on again with a new PlayerImpl instance playing. The privacy row must
 * fire a view intent. Picking a language must be saved in the "language_prefs" shared preferences
 * and applied to the locale of the next activity started.
 */
package com.aldatra.math.riddles.ui.settings

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.math.riddles.databinding.FragmentMainBinding
import com.aldatra.math.riddles.player.PlayerImpl
import com.aldatra.math.riddles.testing.PhoneStart.currentFragment
import com.aldatra.math.riddles.testing.PhoneStart.runUntil
import com.aldatra.math.riddles.testing.PhoneStart.startApp
import com.aldatra.math.riddles.ui.main.MainActivity
import com.aldatra.math.riddles.ui.main.MainFragment
import com.aldatra.math.riddles.ui.settings.language.SettingsLanguageFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The settings icon on home opens the screen, and the wait lasts until the "Music" row can be
     * found.
     */
    private fun openSettings(main: MainActivity) {
        ((currentFragment(main) as MainFragment).viewBinding as FragmentMainBinding).iconImageView.performClick()
        runUntil { currentFragment(main) is SettingsFragment && row(main, "Music") != null }
    }

    /** The list row showing [text], as a finger finds it. */
    private fun row(main: MainActivity, text: String): View? {
        // Depth-first search that returns the first TextView whose text matches exactly, or null
        // if none does.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val label = currentFragment(main)?.view?.let { find(it) } ?: return null
        // The search walks up from the label through its parents to the first clickable view;
        // first() throws when none is clickable, which fails the test.
        return generateSequence(label) { it.parent as? View }.first { it.isClickable }
    }

    /**
     * Reflection reads MainActivity's private "player" field, since the test has no other handle
     * on the music player.
     */
    private fun player(main: MainActivity): PlayerImpl? =
        MainActivity::class.java.getDeclaredField("player").apply { isAccessible = true }.get(main) as PlayerImpl?

    @Test
    fun theMusicRowStoresTheSettingAndStopsAndStartsThePlayer() {
        val main = startApp().get()
        // Waiting for playWhenReady confirms music has started before the row is toggled.
        runUntil { player(main)?.exoPlayer?.playWhenReady == true }
        val first = player(main)!!
        openSettings(main)

        row(main, "Music")!!.performClick()
        val repository = DataSourceRepository.getInstance(app)
        // The wait needs both the stored flag off and the first player no longer set to play.
        runUntil { runBlocking { !repository.musicAvailableFlow.first() } && !first.exoPlayer.playWhenReady }
        assertFalse(runBlocking { repository.musicAvailableFlow.first() })
        assertFalse(first.exoPlayer.playWhenReady)

        row(main, "Music")!!.performClick()
        // Turning music back on must create a different PlayerImpl, not resume the first one.
        runUntil { player(main) !== first && player(main)?.exoPlayer?.playWhenReady == true }
        assertNotSame(first, player(main))
        assertTrue(player(main)!!.exoPlayer.playWhenReady)
    }

    @Test
    fun privacyPolicyOpensItsLink() {
        val main = startApp().get()
        openSettings(main)
        // Clearing earlier starts means the intent read below is the one caused by this tap.
        shadowOf(app).clearNextStartedActivities()
        row(main, "Privacy policy")!!.performClick()
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://legal.example/?page_id=1472", intent.dataString)
    }

    @Test
    fun aChosenLanguageIsStoredAndTheNextStartUsesIt() {
        val main = startApp().get()
        openSettings(main)
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.action_settingsFragment_to_settingsLanguageFragment)
        runUntil { currentFragment(main) is SettingsLanguageFragment && row(main, "Deutsch") != null }

        row(main, "Deutsch")!!.performClick()
        // The choice is expected under the key "language" in the "language_prefs" file as the code
        // "de".
        val prefs = app.getSharedPreferences("language_prefs", Context.MODE_PRIVATE)
        runUntil { prefs.getString("language", null) == "de" }
        assertEquals("de", prefs.getString("language", null))

        // A second startApp must come up with German as its first configured locale, read from the
        // stored choice.
        val next = startApp().get()
        assertEquals("de", next.resources.configuration.locales[0].language)
    }
}

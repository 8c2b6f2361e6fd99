/*
 * Opens the hint dialog directly through the nav controller, with the first level passed under the
 * "gameLevel" argument. The test waits until the hint text is bound, then checks the text and that
 * the icon is visible. It then taps OK and expects the dialog to close, leaving mainFragment as
 * the current destination again.
 */
package com.aldatra.math.riddles.ui.hint

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.testing.PhoneStart.runUntil
import com.aldatra.math.riddles.testing.PhoneStart.startApp
import com.aldatra.math.riddles.ui.common.levels.LevelsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HintDialogTest {

    @Test
    fun theHintShowsTheLevelsTextAndImageAndOkCloses() {
        val main = startApp().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val level = LevelsManager.getInstance(RuntimeEnvironment.getApplication()).questions[0]
        // The level goes in as a Parcelable under "gameLevel", the key the dialog's argument is
        // read from.
        host.navController.navigate(R.id.hintDialogFragment, Bundle().apply { putParcelable("gameLevel", level) })
        var dialog: HintDialogFragment? = null
        runUntil {
            dialog = host.childFragmentManager.fragments.filterIsInstance<HintDialogFragment>().firstOrNull()
            // The wait is for non-empty hint text, not just a view, because the text is bound
            // after the view is created.
            dialog?.view?.findViewById<TextView>(R.id.hintText)?.text?.isNotEmpty() == true
        }
        val view = dialog!!.requireView()
        assertEquals("Count on five from seven.", view.findViewById<TextView>(R.id.hintText)!!.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<ImageView>(R.id.hintIcon)!!.visibility)

        view.findViewById<View>(R.id.okButton)!!.performClick()
        runUntil { !dialog!!.isAdded }
        assertTrue(!dialog!!.isAdded)
        // Dismissing the dialog returns to mainFragment, which was current when the dialog was
        // opened.
        assertEquals(R.id.mainFragment, host.navController.currentDestination?.id)
    }
}

/*
 * Checks the levels list against stored progress, and that a freshly built LevelsManager accepts
 * an empty levels config. Progress is stored first, then the list is opened from the home screen's
 * first button. Each cell's number text and colour are read from the first child of the list's
 * child views. Tapping a disabled cell must leave the list open, and tapping the current cell must
 * open gameplay for that level.
 */
package com.aldatra.math.riddles.ui.levels

import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.math.riddles.databinding.FragmentGameplayBinding
import com.aldatra.math.riddles.databinding.FragmentLevelsBinding
import com.aldatra.math.riddles.databinding.FragmentMainBinding
import com.aldatra.math.riddles.databinding.ItemLevelBinding
import com.aldatra.math.riddles.ui.common.levels.GameLevel
import com.aldatra.math.riddles.ui.common.levels.LevelsManager
import com.aldatra.math.riddles.testing.PhoneStart.currentFragment
import com.aldatra.math.riddles.testing.PhoneStart.io
import com.aldatra.math.riddles.testing.PhoneStart.runUntil
import com.aldatra.math.riddles.testing.PhoneStart.startApp
import com.aldatra.math.riddles.ui.gameplay.GamePlayFragment
import com.aldatra.math.riddles.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.flow.first
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LevelsScreenTest {

    @Test
    fun cellsFollowTheStoredProgressAndOnlyOpenLevelsOpen() {
        val app = RuntimeEnvironment.getApplication()
        val main = startApp().get()
        // With index 2 stored, levels 1 and 2 count as passed and level 3 as current.
        io { DataSourceRepository.getInstance(app).updateCurrentLevelIndex(2) }
        ((currentFragment(main) as MainFragment).viewBinding as FragmentMainBinding).firstButton.performClick()
        var list: RecyclerView? = null
        // The wait lasts until enough cells exist and cell 3 already has the normal colour, which
        // shows the stored progress has reached the list.
        runUntil {
            list = ((currentFragment(main) as? LevelsFragment)?.viewBinding as? FragmentLevelsBinding)?.levelsRecyclerView
            (list?.childCount ?: 0) >= 7 && (list!!.getChildAt(3) as android.view.ViewGroup).getChildAt(0).let { (it as TextView).currentTextColor } ==
                ContextCompat.getColor(app, R.color.levels_level_number_normal_text_color)
        }
        // The merge-game header comes first, then levels 1 and 2 passed, 3 current, 4 on disabled.
        fun cell(level: Int) = (list!!.getChildAt(level) as android.view.ViewGroup).getChildAt(0) as TextView
        // Child indexes 1 to 4 carry the numbers 1 to 4, because child 0 is the header.
        assertEquals(listOf("1", "2", "3", "4"), (1..4).map { cell(it).text.toString() })
        assertEquals(
            listOf(R.color.levels_level_number_passed_text_color, R.color.levels_level_number_passed_text_color,
                R.color.levels_level_number_normal_text_color, R.color.levels_level_number_disabled_text_color)
                .map { ContextCompat.getColor(app, it) },
            (1..4).map { cell(it).currentTextColor }
        )

        // Child 4 is the disabled level 4. The wait gives any navigation time to happen, and the
        // assertion then requires that none did.
        list!!.getChildAt(4).performClick()
        runUntil { currentFragment(main) !is LevelsFragment }
        assertTrue(currentFragment(main) is LevelsFragment)

        // Child 3, the current level, opens gameplay, and its toolbar title must name level 3.
        list!!.getChildAt(3).performClick()
        runUntil { (currentFragment(main) as? GamePlayFragment)?.view != null }
        val toolbar = ((currentFragment(main) as GamePlayFragment).viewBinding as FragmentGameplayBinding).toolbarLayout
        runUntil { toolbar.titleView.text.isNotEmpty() }
        assertEquals("Level 3", toolbar.titleView.text.toString())
    }

    @Test
    fun anEmptyLevelListLoadsAsEmptyAndACellBoundBeforeItsLevelShowsZero() {
        val app = RuntimeEnvironment.getApplication()
        startApp()
        val repository = DataSourceRepository.getInstance(app)
        // An empty JSON array as levels config makes a new LevelsManager emit an empty list.
        io { repository.updateLevelsConfig(levelsJson = "[]") }
        assertEquals(emptyList<GameLevel>(), io { LevelsManager(repository).questionsFlow.first() })

        // The cell is inflated without any level bound; once bindings run, its number text must
        // read "0".
        val cell = DataBindingUtil.inflate<ItemLevelBinding>(LayoutInflater.from(app), R.layout.item_level, null, false)
        cell.executePendingBindings()
        assertEquals("0", (cell.root as android.view.ViewGroup).getChildAt(0).let { (it as TextView).text.toString() })
    }
}

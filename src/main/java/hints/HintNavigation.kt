/*
 * Navigation action to the hint dialog, carrying the level as its one argument.
 */
package hints

import android.os.Bundle
import androidx.navigation.NavDirections
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.ui.common.levels.GameLevel

/** Opens the hint dialog for [level]. */
data class HintNavigation(val level: GameLevel) : NavDirections {
    override fun getActionId(): Int = R.id.action_gamePlayFragment_to_hintDialogFragment

    /**
     * The "gameLevel" key is the one requireGameLevel reads back.
     */
    override fun getArguments(): Bundle = Bundle().apply { putParcelable("gameLevel", level) }
}

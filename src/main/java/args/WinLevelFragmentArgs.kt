/*
 * Rebuilds the win screen's arguments from a navigation Bundle, reading the won level through the
 * requireGameLevel Bundle extension.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.aldatra.math.riddles.ui.common.levels.GameLevel
import navargs.requireGameLevel

/** The win screen's argument: the level just won. */
data class WinLevelFragmentArgs(val gameLevel: GameLevel) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WinLevelFragmentArgs = WinLevelFragmentArgs(bundle.requireGameLevel())
    }
}

package args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.aldatra.math.riddles.ui.common.levels.GameLevel

/** The win screen's argument: the level just won. */
data class WinLevelFragmentArgs(val gameLevel: GameLevel) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WinLevelFragmentArgs {
            bundle.classLoader = WinLevelFragmentArgs::class.java.classLoader
            val gameLevel = bundle.getParcelable<GameLevel>("gameLevel")
            return WinLevelFragmentArgs(requireNotNull(gameLevel) { "Required argument \"gameLevel\" is missing" })
        }
    }
}

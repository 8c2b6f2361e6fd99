package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.aldatra.math.riddles.ui.common.levels.GameLevel

/** The gameplay screen's argument: the level to play, passed as "gameLevel". */
data class GamePlayFragmentArgs(val level: GameLevel) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GamePlayFragmentArgs {
            bundle.classLoader = GamePlayFragmentArgs::class.java.classLoader
            val level = bundle.getParcelable<GameLevel>("gameLevel")
            return GamePlayFragmentArgs(requireNotNull(level) { "Required argument \"gameLevel\" is missing" })
        }
    }
}

package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.aldatra.math.riddles.ui.common.levels.GameLevel

/** The gameplay screen's argument: the level to play, passed as "gameLevel". */
data class GamePlayFragmentArgs(val level: GameLevel) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GamePlayFragmentArgs = GamePlayFragmentArgs(bundle.requireGameLevel())
    }
}

/** The "gameLevel" argument every direction to a level's screens writes. */
fun Bundle.requireGameLevel(): GameLevel {
    classLoader = GameLevel::class.java.classLoader
    return requireNotNull(getParcelable<GameLevel>("gameLevel")) { "Required argument \"gameLevel\" is missing" }
}

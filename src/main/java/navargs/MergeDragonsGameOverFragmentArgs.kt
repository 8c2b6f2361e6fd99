package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The merge game's game-over screen arguments, under the keys ActionTelraRiaToGameOver writes: the
 * final score, the biggest tile ("biggestTile", the dragon shown) and whether it was a win ("isWin").
 */
data class MergeDragonsGameOverFragmentArgs(val score: Long, val biggestTile: Int, val win: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = MergeDragonsGameOverFragmentArgs(
            bundle.getLong("score"), bundle.getInt("biggestTile"), bundle.getBoolean("isWin")
        )
    }
}

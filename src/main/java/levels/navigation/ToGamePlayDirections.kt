/*
 * Navigation action from the levels screen to gameplay that carries one GameLevel under the key
 * "gameLevel"; equality, hash and string form depend only on that level.
 */
package levels.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.ui.common.levels.GameLevel
import java.io.Serializable

class ToGamePlayDirections(
    val gameLevel: GameLevel
) : NavDirections {
    /**
     * Resource id of the navigation action this direction triggers.
     */
    override fun getActionId(): Int = R.id.action_levelsFragment_to_gamePlayFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The test is on the declared class, not the instance, so an unsupported GameLevel type
        // makes every call throw UnsupportedOperationException; Parcelable wins when both
        // interfaces apply.
        if (Parcelable::class.java.isAssignableFrom(GameLevel::class.java)) {
            result.putParcelable("gameLevel", this.gameLevel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GameLevel::class.java)) {
            result.putSerializable("gameLevel", this.gameLevel as Serializable)
        } else {
            throw UnsupportedOperationException("${GameLevel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToGamePlayDirections) return false
        if (gameLevel != other.gameLevel) return false

        return true
    }

    override fun hashCode(): Int {
        return gameLevel.hashCode()
    }

    override fun toString(): String {
        return "ActionLevelsFragmentToGamePlayFragment(gameLevel=$gameLevel)"
    }
}

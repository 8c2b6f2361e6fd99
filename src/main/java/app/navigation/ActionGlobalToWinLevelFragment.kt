/*
 * Describes the navigation action to the win-level screen, passing the GameLevel in a Bundle under
 * the key gameLevel.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.ui.common.levels.GameLevel
import java.io.Serializable

data class ActionGlobalToWinLevelFragment(
    val gameLevel: GameLevel
) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_to_winLevelFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // The type check runs on the GameLevel class, not the instance, so one branch is fixed
            // for all calls; the cast then cannot fail, and a type that is neither Parcelable nor
            // Serializable makes every call throw.
            if (Parcelable::class.java.isAssignableFrom(GameLevel::class.java)) {
                result.putParcelable("gameLevel", this.gameLevel as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(GameLevel::class.java)) {
                result.putSerializable("gameLevel", this.gameLevel as Serializable)
            } else {
                throw UnsupportedOperationException(GameLevel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }
}

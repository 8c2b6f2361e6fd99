/*
 * Describes the navigation action to the TelraRia game play screen; startNewGame defaults to false
 * and is always written to the Bundle, so the destination always finds the key.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.aldatra.math.riddles.R

data class ActionGlobalToTelraRiaGamePlayFragment(
    val startNewGame: Boolean = false
) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_to_telraRiaGamePlayFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("startNewGame", this.startNewGame)
            return result
        }
}

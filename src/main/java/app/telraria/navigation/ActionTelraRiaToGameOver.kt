/*
 * Navigation directions to the game-over destination, packing score, biggestTile and isWin into a
 * Bundle under keys named after each property. The receiving side must read the same keys and
 * types.
 */
package app.telraria.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.aldatra.math.riddles.R

data class ActionTelraRiaToGameOver(
  val score: Long,
  val biggestTile: Int,
  val isWin: Boolean
) : NavDirections {
  override fun getActionId(): Int = R.id.action_merge_dragons_to_game_over

  @Suppress("CanBeVal")
  override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("score", this.score)
      result.putInt("biggestTile", this.biggestTile)
      result.putBoolean("isWin", this.isWin)
      return result
    }
}

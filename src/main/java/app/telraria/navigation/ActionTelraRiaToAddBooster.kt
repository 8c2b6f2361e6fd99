/*
 * Navigation directions to the add-booster destination, carrying a booster count and type as
 * Bundle arguments under the keys boosterCount and boosterType.
 */
package app.telraria.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.ui.telraria.boosters.BoosterViewType
import java.io.Serializable

data class ActionTelraRiaToAddBooster(
  val boosterCount: Int,
  val boosterType: BoosterViewType
) : NavDirections {
  override fun getActionId(): Int = R.id.action_merge_dragons_to_add_booster

  @Suppress("CanBeVal")
  override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("boosterCount", this.boosterCount)
      // Checks whether BoosterViewType is Parcelable first, then Serializable; an enum passes the
      // second check because every Java enum is Serializable. If neither holds, building the
      // arguments throws.
      if (Parcelable::class.java.isAssignableFrom(BoosterViewType::class.java)) {
        result.putParcelable("boosterType", this.boosterType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BoosterViewType::class.java)) {
        result.putSerializable("boosterType", this.boosterType as Serializable)
      } else {
        throw UnsupportedOperationException(BoosterViewType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}

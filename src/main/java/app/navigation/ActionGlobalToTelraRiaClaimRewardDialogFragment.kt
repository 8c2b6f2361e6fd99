/*
 * Describes the navigation action to the claim-reward dialog, packing biggestTile as an int and
 * boosterType under their own keys in the argument Bundle.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.ui.telraria.boosters.BoosterViewType
import java.io.Serializable

data class ActionGlobalToTelraRiaClaimRewardDialogFragment(
    val biggestTile: Int, val boosterType: BoosterViewType
) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_to_telraRiaClaimRewardDialogFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("biggestTile", this.biggestTile)
            // The check is on the declared class, so the branch taken is the same for every
            // instance: Parcelable first, then Serializable, which covers enums, otherwise an
            // exception.
            if (Parcelable::class.java.isAssignableFrom(BoosterViewType::class.java)) {
                result.putParcelable("boosterType", this.boosterType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BoosterViewType::class.java)) {
                result.putSerializable("boosterType", this.boosterType as Serializable)
            } else {
                throw UnsupportedOperationException(BoosterViewType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }
}

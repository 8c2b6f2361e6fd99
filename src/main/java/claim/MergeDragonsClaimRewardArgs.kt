package claim

import android.os.Bundle
import androidx.navigation.NavArgs
import com.aldatra.math.riddles.ui.telraria.boosters.BoosterViewType

/**
 * The claim dialog's arguments, under the keys ActionGlobalToTelraRiaClaimRewardDialogFragment
 * writes: the new dragon's tile value ("biggestTile") and the booster it earns ("boosterType").
 */
data class MergeDragonsClaimRewardArgs(val biggestTile: Int, val boosterType: BoosterViewType) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = MergeDragonsClaimRewardArgs(
            bundle.getInt("biggestTile"), bundle.getSerializable("boosterType") as BoosterViewType
        )
    }
}

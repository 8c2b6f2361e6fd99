package rewards

import com.aldatra.math.riddles.ui.telraria.boosters.BoosterViewType

/** Boosters a rewarded video is being watched for. */
data class PendingBooster(val count: Int, val type: BoosterViewType)

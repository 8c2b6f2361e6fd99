/*
 * Value describing one promoted game: its type, display name and drawable resource id.
 */
package levels.crosspromo.model

import androidx.annotation.DrawableRes
import com.aldatra.math.riddles.ui.levelscompleted.models.CrossPromoGameType

data class CrossPromoGameViewItem(
    val gameType: CrossPromoGameType,
    val name: String,
    @DrawableRes val imageDrawableResId: Int
)

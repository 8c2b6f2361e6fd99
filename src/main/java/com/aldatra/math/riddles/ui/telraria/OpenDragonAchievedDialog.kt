/*
 * Waits 200 ms, then opens the claim-reward dialog with the biggest tile and the booster type.
 * Because delay is cancellable, cancelling the launching scope within that window skips the
 * dialog.
 */
package com.aldatra.math.riddles.ui.telraria

import app.navigation.ActionGlobalToTelraRiaClaimRewardDialogFragment
import com.aldatra.math.riddles.ui.telraria.boosters.BoosterViewType
import kotlinx.coroutines.delay

internal class OpenDragonAchievedDialog(
    private val model: TelraRiaGamePlayViewModel,
    private val biggestTile: Int,
    private val boosterType: BoosterViewType,
) {
    suspend operator fun invoke() {
        delay(200)

        val action = ActionGlobalToTelraRiaClaimRewardDialogFragment(
            biggestTile = biggestTile,
            boosterType = boosterType,
        )
        model.navigate(action)
    }
}

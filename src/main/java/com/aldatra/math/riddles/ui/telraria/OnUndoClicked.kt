/*
 * Handles a tap on the move-back booster with the same guard order as the clean booster: unlock
 * flag, the caller's canUndo, stored count, then connectivity. Each failed guard posts an undo
 * tooltip and stops. Unlike the clean booster, it spends a stored booster at once and signals
 * boosterFinished.
 */
package com.aldatra.math.riddles.ui.telraria

import android.app.Application
import app.telraria.navigation.ActionTelraRiaToAddBooster
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.ui.telraria.boosters.BoosterViewType
import com.ironsource.mediationsdk.IronSource
import kotlinx.coroutines.flow.first
import utils.isNetworkAvailable

/**
 * canUndo is captured when the tap is launched, so it reflects the game at that moment.
 */
internal class OnUndoClicked(private val model: TelraRiaGamePlayViewModel, private val canUndo: Boolean) {
    suspend operator fun invoke() {
        val dataSourceRepository = model.dataSourceRepository
        val app = model.getApplication<Application>()

        if (!dataSourceRepository.telraRiaBoosterMovesAvailableFlow.first()) {
            model._undoTooltip.setValue(app.getString(R.string.md_tooltip_use_booster_move_back_not_unlock))
            return
        }

        if (!canUndo) {
            model._undoTooltip.setValue(app.getString(R.string.md_tooltip_use_booster_move_back_not_available))
            return
        }

        val moves = dataSourceRepository.telraRiaBoosterMovesFlow.first()

        if (moves <= 0) {
            val networkAvailable = app.isNetworkAvailable
            if (!IronSource.isRewardedVideoAvailable() && !networkAvailable) {
                model._undoTooltip.setValue(app.getString(R.string.tooltip_no_internet_connection))
                return
            }
        }

        // With none in stock it opens the add-booster screen. It asks the config manager with 2
        // for the Back type, the same arguments availableBoosterCount uses.
        if (moves <= 0) {
            val type = BoosterViewType.Back

            val availableBoostersCount: Int =
                model.requireBoostersConfigManager().getBoosterCountToAdd(
                    2,
                    type
                )

            model.navigate(
                ActionTelraRiaToAddBooster(
                    boosterCount = availableBoostersCount,
                    boosterType = type
                )
            )
        } else {
            dataSourceRepository.decrementTelraRiaBoosterMoves()
            model._boosterFinished.setValue(null)
        }
    }
}

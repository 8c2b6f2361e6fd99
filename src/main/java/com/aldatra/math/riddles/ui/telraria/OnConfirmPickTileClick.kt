/*
 * Confirms a picked tile in clean mode: outside pick mode it only leaves pick mode, with no picked
 * tile it does nothing, and otherwise it spends one clean booster before posting the confirmation
 * event.
 */
package com.aldatra.math.riddles.ui.telraria

import com.aldatra.math.riddles.ui.telraria.game.MainView
import com.aldatra.math.riddles.ui.telraria.game.MergeGameController

internal class OnConfirmPickTileClick(
    private val model: TelraRiaGamePlayViewModel,
    private val game: MergeGameController
) {
    suspend operator fun invoke() {
        if (game.view.touchState != MainView.TouchState.PICK) {
            model._pickModeChanged.setValue(false)
            return
        }

        val lastTile = game.lastTile

        if (lastTile == null)
            return

        model.dataSourceRepository.decrementTelraRiaBoosterCleanCount()
        model._pickTileConfirmed.setValue(null)
    }
}

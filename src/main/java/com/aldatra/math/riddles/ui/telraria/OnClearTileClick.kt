/*
 * Handles a tap on the clean booster by running guard checks in a fixed order: unlock flag, enough
 * tiles on the board, current pick mode, stored count, then connectivity. Each failed guard posts
 * one tooltip or pick-mode event on the view model and stops. With boosters in stock it only
 * enters pick mode, and the booster is spent later in the confirm step. With none in stock it
 * navigates to the add-booster screen.
 */
package com.aldatra.math.riddles.ui.telraria

import android.app.Application
import app.telraria.navigation.ActionTelraRiaToAddBooster
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.ui.telraria.boosters.BoosterViewType
import com.aldatra.math.riddles.ui.telraria.game.MergeGameController
import com.aldatra.math.riddles.ui.telraria.game.MainView
import com.ironsource.mediationsdk.IronSource
import kotlinx.coroutines.flow.first
import utils.isNetworkAvailable

internal class OnClearTileClick(
    private val model: TelraRiaGamePlayViewModel,
    private val game: MergeGameController
) {
    suspend operator fun invoke() {
        val dataSourceRepository = model.dataSourceRepository
        val app = model.getApplication<Application>()

        if (!dataSourceRepository.telraRiaBoosterCleanAvailableFlow.first()) {
            model._clearTooltip.setValue(app.getString(R.string.md_tooltip_use_booster_clean_not_unlock))
            return
        }

        if (!game.hasEnoughTiles()) {
            model._clearTooltip.setValue(app.getString(R.string.md_tooltip_use_booster_clean_not_available))
            return
        }

        // A second tap while picking leaves pick mode instead of entering it again.
        if (game.view.touchState == MainView.TouchState.PICK) {
            model._pickModeChanged.setValue(false)
            return
        }

        val boosterCount: Int = dataSourceRepository.telraRiaBoosterCleanCountFlow.first()

        if (boosterCount <= 0) {
            val networkAvailable = app.isNetworkAvailable
            // A user with no boosters still reaches the add-booster screen if either a rewarded
            // video is ready or the network is up.
            if (!IronSource.isRewardedVideoAvailable() && !networkAvailable) {
                model._clearTooltip.setValue(app.getString(R.string.tooltip_no_internet_connection))
                return
            }
        }

        if (boosterCount > 0) {
            model._pickModeChanged.setValue(true)
        } else {
            val type = BoosterViewType.Clean
            val availableBoostersCount: Int =
                model.requireBoostersConfigManager().getBoosterCountToAdd(
                    1,
                    type
                )
            val action = ActionTelraRiaToAddBooster(
                boosterCount = availableBoostersCount,
                boosterType = type
            )
            model.navigate(action)
        }
    }
}

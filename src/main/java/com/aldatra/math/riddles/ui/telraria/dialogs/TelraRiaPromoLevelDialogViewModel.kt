/*
 * Backs the promo dialog and reports the special-level screen as its ad placement. On creation it
 * launches a coroutine that persists the dialog's shown state through the repository instance
 * obtained for the application.
 */
package com.aldatra.math.riddles.ui.telraria.dialogs

import app.analytics.events.ScreenAnalyticsEvent
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import kotlinx.coroutines.launch

class TelraRiaPromoLevelDialogViewModel(application: Application) :
    BaseViewModel(application) {

    private val dataSourceRepository = DataSourceRepository.getInstance(application)
    override val adPlacement: ScreenAnalyticsEvent
        get() = ScreenAnalyticsEvent.TelraRiaTrySpecialLevelScreen

    /**
     * The write runs in viewModelScope, so it is cancelled if the view model is cleared before it
     * finishes.
     */
    init {
        // Remember that the promo dialog has been shown
        viewModelScope.launch {
            dataSourceRepository.setTelraRiaPromoSpecialLevelDialogShownState()
        }
    }
}

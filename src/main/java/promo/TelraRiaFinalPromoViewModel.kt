package promo

import android.app.Application
import app.analytics.events.ScreenAnalyticsEvent
import app.viewmodel.BaseViewModel

/** The promo of the merge game after the last riddle level. */
class TelraRiaFinalPromoViewModel(application: Application) : BaseViewModel(application) {
    override val adPlacement: ScreenAnalyticsEvent = ScreenAnalyticsEvent.TelraRiaFinalTrySpecialLevelScreen
}

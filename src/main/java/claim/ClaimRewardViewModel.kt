package claim

import android.app.Application
import app.analytics.events.ScreenAnalyticsEvent
import app.viewmodel.BaseViewModel

/** The dialog shown when a new dragon earns a booster. */
class ClaimRewardViewModel(application: Application) : BaseViewModel(application) {
    override val adPlacement: ScreenAnalyticsEvent = ScreenAnalyticsEvent.TelraRiaAchievedTileScreen
}

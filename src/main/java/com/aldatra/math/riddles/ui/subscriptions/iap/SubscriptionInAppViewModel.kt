/*
 * Backs the subscription special-offer screen by turning billing product details and the user's
 * current level into display strings. On creation it reads the stored offer show count, derives
 * the number used as the ad placement, then increments that count. Closing the screen is logged
 * when the ViewModel is cleared.
 */
package com.aldatra.math.riddles.ui.subscriptions.iap

import ads.RewardedAdCallbacks
import app.analytics.events.EventAnalyticsEvent
import app.analytics.events.ScreenAnalyticsEvent
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.SkuDetails
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.math.riddles.ui.common.levels.LevelsManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import extensions.getBillingRepository
import app.viewmodel.BaseViewModel

class SubscriptionInAppViewModel(application: Application) : BaseViewModel(application), RewardedAdCallbacks {

    private val billingRepository = application.getBillingRepository()

    val repository: DataSourceRepository = DataSourceRepository.getInstance(application)

    private val levelsManager = LevelsManager.getInstance(application)

    private val skuDetailsLiveData = MutableLiveData<SkuDetails>()

    /**
     * Stays 0 until the init coroutine reads the stored count, so adPlacement reports 0 if it is
     * queried earlier.
     */
    private var levelNumber: Int = 0

    // Initialize the levelNumber when the ViewModel is created
    init {
        viewModelScope.launch {
            // Takes only the current value of the flow. For example, a stored count of 2 gives
            // levelNumber 3.
            val count = repository.subsShowSpecialOfferCountFlow.first()
            levelNumber = count.toInt() + 1
            repository.incrementSubsSpecialOfferShowCount()
        }
    }

    val description = skuDetailsLiveData.map {
        application.getString(
            R.string.subs_iap_label_description,
            it.price
        )
    }
    val price = skuDetailsLiveData.map { it.price }
    /**
     * The level index is zero-based, so index 0 becomes title number 1.
     */
    val title = levelsManager.repository.userCurrentLevelIndexFlow.asLiveData().map {
        application.getString(
            R.string.subs_iap_title,
            it + 1
        )
    }
    val skuDetails = billingRepository.messageFlow.asLiveData()

    override fun onCleared() {
        logEvent(EventAnalyticsEvent.ClickSubsSpecialOfferClose)
    }

    override val adPlacement: ScreenAnalyticsEvent
        get() = ScreenAnalyticsEvent.SubscriptionSpecialOfferScreen(levelNumber)
}

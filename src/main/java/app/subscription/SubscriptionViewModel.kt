/*
 * Backs the subscription screen. Three mappers turn the private skuDetails LiveData into the trial
 * button text, subtitle and description, and each mapper runs again whenever skuDetails changes.
 * The billing repository's message flow is exposed as LiveData. Closing the screen logs a click
 * event, then either opens gameplay or navigates back, depending on the flag that the nested
 * factory passes in.
 */
package app.subscription

import ads.RewardedAdCallbacks
import android.app.Application
import androidx.annotation.StringRes
import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.analytics.events.EventAnalyticsEvent
import app.analytics.events.ScreenAnalyticsEvent
import app.navigation.ActionGlobalToGamePlayFragment
import app.viewmodel.BaseViewModel
import com.android.billingclient.api.SkuDetails
import com.aldatra.billing.BillingV4Repository
import extensions.getBillingRepository
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.math.riddles.ui.common.levels.LevelsManager
import analytics.Analytics
import java.time.Period

class SubscriptionViewModel(application: Application,
                            private val shouldOpenGamePlay: Boolean) : BaseViewModel(application), RewardedAdCallbacks {
    private val billingRepository: BillingV4Repository = application.getBillingRepository()

    /**
     * Runs after billingRepository is set and before levelsManager below, because Kotlin
     * initialises properties and init blocks in declaration order.
     */
    init {
        Analytics.init()
        DataSourceRepository.getInstance(application)
    }

    val levelsManager = LevelsManager.getInstance(application)

    val freeTrialLabel = MutableLiveData("")

    private val skuDetails = MutableLiveData<SkuDetails>()

    /**
     * Transformations.map calls the mapper on the main thread for each new skuDetails value. Until
     * a value is set, the mapped LiveData stays empty.
     */
    val trialButtonText = Transformations.map(skuDetails, TrialButtonTextMapper(application))

    val subtitle = Transformations.map(skuDetails, SubtitleMapper(application))

    val description = Transformations.map(skuDetails, DescriptionMapper(application))

    /**
     * The flow is collected only while this LiveData has active observers.
     */
    val subscriptions = billingRepository.messageFlow.asLiveData()

    override fun onCloseClicked() {
        logEvent(EventAnalyticsEvent.ClickSubsClose)
        if (shouldOpenGamePlay) {
            // Opens the first level. An empty questions list throws.
            val level = levelsManager.questions[0]
            navigate(ActionGlobalToGamePlayFragment(level))
        } else {
            navigateBack()
        }
    }

    override val adPlacement: ScreenAnalyticsEvent = ScreenAnalyticsEvent.SubscriptionScreen

    class SubscriptionViewModelFactory(private val application: Application,
                                       private val shouldOpenGamePlay: Boolean) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a SubscriptionViewModel whatever modelClass is requested, through an
            // unchecked cast.
            return SubscriptionViewModel(application, shouldOpenGamePlay) as T
        }
    }

    class DescriptionMapper(private val application: Application) : Function<SkuDetails, String> {
        override fun apply(skuDetails: SkuDetails): String {
            // Only the exact string P1W counts as weekly. Any other period, such as P1M or P3M, is
            // labelled as a month.
            @StringRes val period = if (skuDetails.subscriptionPeriod == "P1W") {
                R.string.subs_period_week
            } else {
                R.string.subs_period_month
            }

            return application.getString(
                R.string.subs_label_description,
                skuDetails.price,
                application.getString(period)
            )
        }
    }

    class SubtitleMapper(private val application: Application) : Function<SkuDetails, String> {
        override fun apply(skuDetails: SkuDetails): String {
            @StringRes val period = if (skuDetails.subscriptionPeriod == "P1W") {
                R.string.subs_period_week
            } else {
                R.string.subs_period_month
            }

            // Period.parse reads the ISO 8601 trial period, and .days returns only the days field.
            // P1W is stored as 7 days and gives "7", but P1M gives "0" because months are not
            // converted to days.
            return String.format(
                application.getString(R.string.subs_button_subtitle),
                Period.parse(skuDetails.freeTrialPeriod).days.toString(),
                skuDetails.price,
                application.getString(period)
            )
        }
    }

    class TrialButtonTextMapper(private val application: Application) : Function<SkuDetails, String> {
        override fun apply(skuDetails: SkuDetails): String {
            // Uses the same day count as the subtitle, so P3D gives "3". Text that is not an ISO
            // 8601 period makes Period.parse throw.
            return application.getString(
                R.string.subs_button_try_trial,
                Period.parse(skuDetails.freeTrialPeriod).days.toString()
            )
        }
    }
}

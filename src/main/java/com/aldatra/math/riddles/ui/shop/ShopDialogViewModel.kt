/*
 * Holds the shop dialog's state for rewarded ads. It acts as the ad listener, tracks whether a
 * rewarded video can be offered, and exposes one-shot events for the fragment. Once a reward is
 * earned, it adds one hint through the repository and then navigates back.
 */
package com.aldatra.math.riddles.ui.shop

import extensions.isTablet
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.utils.SingleLiveEvent
import com.ironsource.mediationsdk.IronSource
import ads.RewardedAdListener
import kotlinx.coroutines.launch
import app.analytics.events.ScreenAnalyticsEvent
import app.viewmodel.BaseViewModel

class ShopDialogViewModel(application: Application, private val dataSourceRepository: DataSourceRepository) :
    BaseViewModel(application), RewardedAdListener {

    /**
     * The starting value is true if IronSource already reports a video or the device is a tablet.
     * For example, a tablet with no video starts at true until an availability change sets false.
     */
    val rewardedAvailable: MutableLiveData<Boolean>
    val toastEvent = SingleLiveEvent<ShopEvent>()
    val showRewardedAdEvent = SingleLiveEvent<Unit>()
    init {
        val isTablet = application.isTablet()
        rewardedAvailable = MutableLiveData(IronSource.isRewardedVideoAvailable() || isTablet)
    }

    override val adPlacement: ScreenAnalyticsEvent = ScreenAnalyticsEvent.NeedHintScreen

    override fun onRewardedVideoAdRewarded(placement: String?) {
        // invokeOnCompletion runs after the coroutine ends for any reason, so navigateBack also
        // runs if the increment fails or is cancelled.
        viewModelScope.launch { dataSourceRepository.incrementHintsCount() }.invokeOnCompletion {
            navigateBack()
        }
    }

    override fun onRewardedVideoAvailabilityChanged(isAdAvailable: Boolean) {
        rewardedAvailable.value = isAdAvailable
    }

    override fun onRewardedAdClosed() {
    }

    override fun onRewardedAdLoaded() {
    }

    class Factory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is ignored: this always builds a ShopDialogViewModel and casts it to T, so
         * the factory suits only this view model.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val dataSourceRepository = DataSourceRepository.getInstance(application)
            return ShopDialogViewModel(
                application,
                dataSourceRepository
            ) as T
        }
    }

    /**
     * ToastMessage is the only subtype, which the fragment's when handles.
     */
    sealed class ShopEvent{
        class ToastMessage(val text:String):ShopEvent()
    }
}

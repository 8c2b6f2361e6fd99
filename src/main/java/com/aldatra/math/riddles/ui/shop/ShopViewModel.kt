/*
 * Backs the shop screen by building the list of shop items, reacting to taps on them and receiving
 * rewarded-ad callbacks. State leaves through LiveData: shopItems holds the list,
 * rewardedVideoAvailable says whether a free hint can be earned, dismissEvent asks the screen to
 * play a rewarded video, and messages carries toasts or purchase requests. The screen answers a
 * purchase request by calling purchase with an activity. rewardedVideoAvailable is set in init
 * before the list is first built, because the free-hint entry reads it. Each availability change
 * rebuilds the list, and each rewarded callback adds one hint through the repository.
 */
package com.aldatra.math.riddles.ui.shop

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events.ScreenAnalyticsEvent
import ads.RewardedAdListener
import app.viewmodel.BaseViewModel
import com.android.billingclient.api.SkuDetails
import com.aldatra.math.riddles.MathRiddlesQuizApplication
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.utils.SingleLiveEvent
import com.ironsource.mediationsdk.IronSource
import helpers.AppHelper
import kotlinx.coroutines.launch
import shop.ShopItem
import shop.ShopItemClickListener
import shop.ShopViewItem
import extensions.getBillingRepository

class ShopViewModel(
    application: Application,
    private val repository: DataSourceRepository
) : BaseViewModel(application), ShopItemClickListener, RewardedAdListener {

    sealed class UiState {
        class ShowMessage(val message: String) : UiState()
        class PurchaseRequest(val viewItem: ShopViewItem) : UiState()
    }

    /**
     * The unchecked cast is correct only when modelClass is ShopViewModel, since this factory
     * builds nothing else.
     */
    class ViewModelFactory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val repository = DataSourceRepository.getInstance(application)
            return ShopViewModel(application, repository) as T
        }
    }

    data class SkuItem(
        val skuName: String,
        val sku: SkuDetails?,
        val viewItem: ShopViewItem?
    )

    val messages = SingleLiveEvent<UiState>()
    val rewardedVideoAvailable: MutableLiveData<Boolean>
    private val items = ArrayList<SkuItem>()
    val billingRepository = application.getBillingRepository()
    val skuDetails = billingRepository.productsDetails.asLiveData()

    /**
     * The list always starts with the free hint, enabled only when rewardedVideoAvailable is true,
     * with a null value counting as false. For example, with availability false the list becomes
     * FreeHint(false, "1 " followed by the shop_one_hint text).
     */
    private fun getShopItemsListData() {
        viewModelScope.launch {
            shopItems.value = arrayListOf<ShopItem>(
                ShopItem.FreeHint(
                    rewardedVideoAvailable.value == true,
                    "1 " + getApplication<MathRiddlesQuizApplication>().resources.getString(R.string.shop_one_hint)
                )
            ).apply {
                addAll(emptyList<ShopViewItem>().map { viewItem -> ShopItem.PaidHints(viewItem) })
            }
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this is created
     * before init calls getShopItemsListData.
     */
    val shopItems = MutableLiveData<List<ShopItem>>(emptyList())
    val dismissEvent = SingleLiveEvent<Unit>()

    init {
        // True if the mediation SDK already reports a video or the helper enables rewarded access,
        // so the free hint can be offered without a loaded video.
        val rewardedAccessEnabled = AppHelper.isRewardedAccessEnabled(getApplication<Application>())
        rewardedVideoAvailable = MutableLiveData(
            IronSource.isRewardedVideoAvailable() || rewardedAccessEnabled
        )
        getShopItemsListData()
    }

    /**
     * A free hint either asks the screen to play a rewarded video or, when none is available,
     * posts the no-connection tooltip; a paid item becomes a PurchaseRequest.
     */
    override fun onItemClick(item: ShopItem) {
        if (item is ShopItem.FreeHint) {
            if (rewardedVideoAvailable.value == true) {
                // The fragment's observer ignores the value, so null only carries the signal.
                dismissEvent.value = null
            } else {
                val string =
                    getApplication<Application>().getString(R.string.tooltip_no_internet_connection)
                messages.value = UiState.ShowMessage(string)
            }
        } else if (item is ShopItem.PaidHints) {
            messages.value = UiState.PurchaseRequest(item.viewItem)
        }
    }

    /**
     * Starts the billing flow on the activity handed in by the screen.
     */
    fun purchase(activity: FragmentActivity, viewItem: ShopViewItem) {
        val skuItem = items.firstOrNull { it.viewItem == viewItem }
        billingRepository.launchBillingFlow(activity)
    }

    override val adPlacement: ScreenAnalyticsEvent = ScreenAnalyticsEvent.ShopScreen

    override fun onRewardedAdClosed() {

    }

    override fun onRewardedAdLoaded() {

    }

    /**
     * Runs on viewModelScope, so the increment is tied to this view model's lifetime.
     */
    override fun onRewardedVideoAdRewarded(placementName: String?) {
        viewModelScope.launch {
            repository.incrementHintsCount()
        }
    }

    /**
     * Rebuilding the list after updating availability keeps the free-hint entry's enabled state in
     * step with the SDK.
     */
    override fun onRewardedVideoAvailabilityChanged(isAvailable: Boolean) {
        rewardedVideoAvailable.value = isAvailable
        getShopItemsListData()
    }
}

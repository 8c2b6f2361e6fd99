/*
 * Builds the settings rows and reacts to taps on them, as the click listener the fragment's
 * adapter receives. The rows are derived from the repository's music-availability flow, so the
 * list is rebuilt each time that flow emits. A tap either navigates, emits a one-shot OpenUrl
 * event for the fragment, or writes the toggled music setting in a coroutine and logs it.
 */
package com.aldatra.math.riddles.ui.settings

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.math.riddles.ui.settings.models.SettingItemType
import com.aldatra.utils.SingleLiveEvent
import app.viewmodel.BaseViewModel
import app.analytics.events.ActionAnalyticsEvent
import app.analytics.events.EventAnalyticsEvent
import app.analytics.events.ScreenAnalyticsEvent
import androidx.navigation.ActionOnlyNavDirections as NavigationAction
import kotlinx.coroutines.launch
import settings.items.SettingsViewItem
import ads.RewardedAdCallbacks
import listeners.SettingsLifecycleListener

class SettingsViewModel(
    application: Application
) : BaseViewModel(application), RewardedAdCallbacks, SettingsLifecycleListener {

    private val dataSourceRepository: DataSourceRepository = DataSourceRepository.getInstance(application)
    /**
     * Rows follow SettingItemType declaration order minus SHOP, LANGUAGE and ADS; e.g. when the
     * flow emits true, the MUSIC row is built with its switch on and every other row with false.
     */
    val settingItems: LiveData<List<SettingsViewItem>> = dataSourceRepository.musicAvailableFlow
        .asLiveData().map { isMusicAvailable ->
            SettingItemType.values().filterNot { item ->
                item == SettingItemType.SHOP || item == SettingItemType.LANGUAGE
                        || item == SettingItemType.ADS
            }.map { item: SettingItemType ->
                SettingsViewItem(
                    item,
                    item.getNameResId(),
                    item == SettingItemType.MUSIC && isMusicAvailable
                )
            }
        }

    /**
     * Carries requests the view model can't carry out itself; OpenUrl is the only kind.
     */
    val events = SingleLiveEvent<SettingsEvent>()

    override fun onSettingItemClick(item: SettingsViewItem) {
        when (item.itemType) {

            // Both rows send the same event, and OpenUrl holds a fixed url, so both open the same
            // address.
            SettingItemType.PRIVACY_POLICY, SettingItemType.TERMS_CONDITIONS -> events.value =
                SettingsEvent.OpenUrl()

            SettingItemType.LANGUAGE -> navigate(
                NavigationAction(R.id.action_settingsFragment_to_settingsLanguageFragment)
            )

            // The written value is the negation of the tapped row's state: a row shown as on
            // writes false and logs MusicSwitcher(false). Logging waits for the suspend call to
            // return, and the row only shows the new state once musicAvailableFlow emits again.
            SettingItemType.MUSIC -> viewModelScope.launch {
                dataSourceRepository.changeMusicSetting(!item.isSwitcherSelected)
                logEvent(ActionAnalyticsEvent.MusicSwitcher(!item.isSwitcherSelected))
            }

            SettingItemType.MORE_GAMES -> {
                navigate(NavigationAction(R.id.action_settingsFragment_to_levelsCompletedFragment))
                logEvent(EventAnalyticsEvent.ClickMoreGames)
            }

            // Logs the click before navigating, while MORE_GAMES navigates first.
            SettingItemType.SHOP -> {
                logEvent(EventAnalyticsEvent.ClickSettingsShop)
                navigate(NavigationAction(R.id.action_global_to_shopFragment))
            }

            SettingItemType.ADS -> {
                navigate(
                    NavigationAction(R.id.action_global_to_subscriptionInAppFragment)
                )
            }
        }
    }

    /**
     * Reports this screen as the placement for rewarded ad callbacks.
     */
    override val adPlacement: ScreenAnalyticsEvent = ScreenAnalyticsEvent.SettingsScreen

    sealed class SettingsEvent {
        /**
         * Takes no arguments; every instance carries the same url.
         */
        class OpenUrl() : SettingsEvent() {
            val url: String = "https://legal.example/?page_id=1472"
        }
    }
}

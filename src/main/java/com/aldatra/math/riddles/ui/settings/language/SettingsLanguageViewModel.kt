/*
 * Builds the language rows from every LevelLanguage entry and marks the entry whose id equals the
 * app's current language. A click on a different language rebuilds the list with that entry
 * selected. It then logs an analytics event and emits LanguageChanged with the language id for the
 * fragment to apply. reload does nothing.
 */
package com.aldatra.math.riddles.ui.settings.language

import ads.RewardedAdCallbacks
import app.analytics.events.ActionAnalyticsEvent
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import com.aldatra.math.riddles.ui.common.language.LevelLanguage
import com.aldatra.utils.SingleLiveEvent
import common.Reloadable
import app.locale.currentLanguage
import settings.language.SettingsLanguageViewItem
import kotlinx.coroutines.launch

class SettingsLanguageViewModel(
    application: Application,
) : BaseViewModel(application),
    RewardedAdCallbacks,
    Reloadable {

    sealed class UiEvent {
        class LanguageChanged(val language: String) : UiEvent()
    }

    val events = SingleLiveEvent<UiEvent>()

    /**
     * Must stay above languageItems, because property initializers run in declaration order and
     * the list's initializer reads this value.
     */
    private val currentLanguage: String = application.currentLanguage

    override fun reload() {
    }

    /**
     * If no entry's id equals currentLanguage, no row is selected. A later click then finds no
     * current selection and always goes ahead.
     */
    val languageItems = MutableLiveData<List<SettingsLanguageViewItem>>(
        LevelLanguage.values().map { level ->
            SettingsLanguageViewItem(
                isSelected = level.languageId == currentLanguage,
                itemType = level,
                name = level.name
            )
        }
    )

    fun onLanguageItemClick(item: SettingsLanguageViewItem) {
        val currentSelectedItem =
            languageItems.value.orEmpty()
                .firstOrNull { it.isSelected }
                ?.itemType

        // A click on the row that is already selected returns early, so no event fires and the
        // activity is not restarted.
        if (currentSelectedItem == item.itemType) return

        val newLevelLanguage = item.itemType

        // Selection compares languageId, so every entry sharing the clicked entry's id is marked
        // selected.
        val languages = LevelLanguage.values().map { level ->
            SettingsLanguageViewItem(
                isSelected = level.languageId == newLevelLanguage.languageId,
                itemType = level,
                name = level.name
            )
        }

        languageItems.value = languages

        logEvent(ActionAnalyticsEvent.LanguageChanged)

        // viewModelScope runs on the main thread, where assigning a LiveData value is allowed.
        viewModelScope.launch {
            events.value = UiEvent.LanguageChanged(newLevelLanguage.languageId)
        }
    }
}

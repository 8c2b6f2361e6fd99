/*
 * Lists the entries a settings screen can show, each tied to the string resource id for its title,
 * which getNameResId returns unchanged.
 */
package com.aldatra.math.riddles.ui.settings.models

import androidx.annotation.StringRes
import com.aldatra.math.riddles.R
import analytics.Analytics

/**
 * nameResId is private, so callers read it only through getNameResId.
 */
enum class SettingItemType(@StringRes private val nameResId: Int) {
    PRIVACY_POLICY(R.string.settings_privacy_policy_title),
    TERMS_CONDITIONS(R.string.settings_terms_of_service_title),
    MORE_GAMES(R.string.settings_more_games),
    LANGUAGE(R.string.settings_language),
    ADS(R.string.settings_remove_ads1),
    MUSIC(R.string.settings_music_title),
    SHOP(R.string.settings_shop_title);

    private val analytics = Analytics.getInstance()

    fun getNameResId() = nameResId
}

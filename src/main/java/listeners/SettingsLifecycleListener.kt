package listeners

import settings.items.SettingsViewItem

/** What a settings row calls when tapped. */
interface SettingsLifecycleListener {
    fun onSettingItemClick(item: SettingsViewItem)
}

package settings.items

import com.aldatra.math.riddles.ui.settings.models.SettingItemType

/**
 * Holds one settings row: its type, an integer name id and whether its switch is on.
 */
data class SettingsViewItem(
    val itemType: SettingItemType,
    val nameResId: Int,
    val isSwitcherSelected: Boolean
)

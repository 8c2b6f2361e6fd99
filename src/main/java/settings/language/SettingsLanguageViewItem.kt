package settings.language

import com.aldatra.math.riddles.ui.common.language.LevelLanguage

/**
 * Holds one language option row: its LevelLanguage, display name and whether it is selected.
 */
data class SettingsLanguageViewItem(
    val itemType: LevelLanguage,
    val name: String,
    val isSelected: Boolean
)

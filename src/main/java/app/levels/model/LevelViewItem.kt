/*
 * Holds one level's state together with its displayed number and its index.
 */
package app.levels.model

import com.aldatra.math.riddles.ui.levels.models.LevelState

data class LevelViewItem(
    val levelState: LevelState,
    val visualLevelNumber: Int,
    val levelIndex: Int,
)

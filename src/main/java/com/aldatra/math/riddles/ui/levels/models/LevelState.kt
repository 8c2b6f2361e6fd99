/*
 * Where a level stands relative to the player's current level.
 */
package com.aldatra.math.riddles.ui.levels.models

enum class LevelState {
    PASSED,
    CURRENT,
    DISABLED
}

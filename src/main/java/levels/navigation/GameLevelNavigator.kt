/*
 * Contract for moving to the screen for a chosen LevelViewItem.
 */
package levels.navigation

import app.levels.model.LevelViewItem

interface GameLevelNavigator {

    fun navigate(levelViewItem: LevelViewItem)
}

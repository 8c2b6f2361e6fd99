package levelslist

import app.levels.model.LevelViewItem

/** A row of the levels grid: the merge-game header, then one cell a level. */
sealed class LevelsListItem {
    object Header : LevelsListItem()

    data class Item(val item: LevelViewItem) : LevelsListItem()
}

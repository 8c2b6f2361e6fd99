/*
 * Backs the levels grid with a data-binding list adapter. Each position's item decides both the
 * layout that is inflated and the object bound to it: the header gets the dragon click listener,
 * and every level row gets the shared navigator. LevelsDiffCallback tells the list's diffing which
 * rows stay the same across submitted lists.
 */
package adapters

import androidx.recyclerview.widget.DiffUtil
import app.binding.adapter.DataBindingListAdapter
import com.aldatra.math.riddles.R
import levels.navigation.GameLevelNavigator
import levelslist.LevelsListItem
import telraria.DragonClickListener

/** The levels grid: the merge-game header (item_merge_dragons), then an item_level cell a level. */
class LevelsAdapter(
    private val navigator: GameLevelNavigator,
    private val headerListener: DragonClickListener
) : DataBindingListAdapter<LevelsListItem>(LevelsDiffCallback) {

    override fun getItemViewType(position: Int): Int = when (currentList[position]) {
        LevelsListItem.Header -> R.layout.item_merge_dragons
        is LevelsListItem.Item -> R.layout.item_level
    }

    override fun getLayoutId(position: Int): Int = position

    override fun getItemData(position: Int): Any = when (currentList[position]) {
        LevelsListItem.Header -> headerListener
        is LevelsListItem.Item -> navigator
    }

    object LevelsDiffCallback : DiffUtil.ItemCallback<LevelsListItem>() {
        /**
         * Level rows match by levelIndex, so a level whose state changed is updated in place
         * rather than removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: LevelsListItem, newItem: LevelsListItem): Boolean =
            oldItem == newItem || (oldItem is LevelsListItem.Item && newItem is LevelsListItem.Item &&
                oldItem.item.levelIndex == newItem.item.levelIndex)

        override fun areContentsTheSame(oldItem: LevelsListItem, newItem: LevelsListItem): Boolean = oldItem == newItem
    }
}

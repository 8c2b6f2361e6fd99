/*
 * Gives the cross-promotion screen a fixed list of six games and turns a tap on one into an
 * analytics event plus a selection signal. The items list is filled at construction and is never
 * changed here. Clicks arrive through CrossPromoClickListener: onItemClick logs a click carrying
 * the game's type, then posts the item to selectionEvent for the screen to handle. adPlacement
 * reports the all-levels-completed screen to the base class.
 */
package levels.crosspromo

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.analytics.events.EventAnalyticsEvent
import app.analytics.events.ScreenAnalyticsEvent
import app.viewmodel.BaseViewModel
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.ui.levelscompleted.models.CrossPromoGameType
import com.aldatra.utils.SingleLiveEvent
import levels.crosspromo.model.CrossPromoGameViewItem

class CrossPromoViewModel(application: Application) : BaseViewModel(application), CrossPromoClickListener {

    override val adPlacement: ScreenAnalyticsEvent
        get() = ScreenAnalyticsEvent.AllLevelsCompletedScreen

    /**
     * Each entry pairs a game type with a display name and a drawable. Observers receive the
     * entries in the order they are written in the array.
     */
    val items: MutableLiveData<List<CrossPromoGameViewItem>> = MutableLiveData(
        arrayOf(
            CrossPromoGameViewItem(
                CrossPromoGameType.MULTIPLICATION_TABLE,
                "Multiplication Table",
                R.drawable.ic_multiplication_table
            ),
            CrossPromoGameViewItem(
                CrossPromoGameType.BRAINY,
                "Brainy",
                R.drawable.ic_brainy
            ),
            CrossPromoGameViewItem(
                CrossPromoGameType.WORD_PUZZLE,
                "Word puzzle",
                R.drawable.ic_word_puzzle
            ),
            CrossPromoGameViewItem(
                CrossPromoGameType.PUZZLE_2048,
                "Puzzle 2048",
                R.drawable.ic_2048
            ),
            CrossPromoGameViewItem(
                CrossPromoGameType.QUICK_BRAIN,
                "Quick Brain",
                R.drawable.ic_quick_brain
            ),
            CrossPromoGameViewItem(
                CrossPromoGameType.SPLIT_AREA,
                "Split Area",
                R.drawable.ic_split_area
            )
        ).toList()
    )

    val selectionEvent = SingleLiveEvent<CrossPromoGameViewItem>()

    override fun onItemClick(item: CrossPromoGameViewItem) {
        // The click is logged before observers of selectionEvent are notified.
        logEvent(EventAnalyticsEvent.ClickPromoGame(item.gameType))
        selectionEvent.value = item
    }
}

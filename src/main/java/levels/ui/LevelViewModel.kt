/*
 * View model for one game level's hint screen. It exposes the title and icon as LiveData, resolved
 * from resource names stored on the level, plus an ad placement event that names the level;
 * Factory supplies the level.
 */
package levels.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.ScreenAnalyticsEvent
import utils.AppUtils
import app.viewmodel.BaseViewModel
import com.aldatra.math.riddles.ui.common.levels.GameLevel

class LevelViewModel(
    application: Application,
    val gameLevel: GameLevel
) : BaseViewModel(application) {

    val title = MutableLiveData(AppUtils.getStringByName(application, gameLevel.hintLevelResName))

    /**
     * getIdentifier returns 0 when no drawable has that name, and takeIf turns that 0 into null.
     */
    val iconResId = MutableLiveData(
        application.resources
            .getIdentifier(gameLevel.hintLevelImageResName, "drawable", application.packageName)
            .takeIf { it != 0 }
    )

    /**
     * A new event object is built on each read.
     */
    override val adPlacement: ScreenAnalyticsEvent get() = ScreenAnalyticsEvent.HintLevelScreen(gameLevel)


    class Factory(private val application: Application, private val gameLevel: GameLevel): ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not checked; a LevelViewModel is built for any requested class.
            return LevelViewModel(application, gameLevel) as T
        }
    }

}

package hints

import android.app.Application
import androidx.arch.core.util.Function
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.ui.common.levels.GameLevel

/** A level's title, as the game screen shows it. */
class GameLevelMapper(private val application: Application) : Function<GameLevel, String> {
    override fun apply(level: GameLevel): String =
        application.getString(R.string.home_current_level_number, level.levelIndex + 1)
}

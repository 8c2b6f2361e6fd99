package boostersconfig

import com.aldatra.math.riddles.ui.telraria.boosters.BoosterConfig
import com.aldatra.math.riddles.ui.telraria.boosters.BoosterViewType

/** The merge game's booster settings from remote config's `boosters_config`. */
class BoostersConfigManager(private val configs: List<BoosterConfig>) {

    fun getConfig(type: BoosterViewType): BoosterConfig? = configs.firstOrNull { it.type == type }

    /** How many boosters one reward adds: the configured increment, or [default] without one. */
    fun getBoosterCountToAdd(default: Int, type: BoosterViewType): Int =
        getConfig(type)?.countOneTimeIncrement ?: default
}

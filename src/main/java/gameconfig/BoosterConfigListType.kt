package gameconfig

import com.aldatra.math.riddles.ui.telraria.boosters.BoosterConfig
import com.google.gson.reflect.TypeToken

/** Gson's type for the list in remote config's `boosters_config`. */
class BoosterConfigListType : TypeToken<List<BoosterConfig>>()

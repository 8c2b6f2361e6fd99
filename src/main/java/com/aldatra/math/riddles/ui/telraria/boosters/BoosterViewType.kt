/*
 * Lists booster kinds with the numeric ids used by BoosterView's XML attribute and the names Gson
 * matches in JSON; fromId throws on unknown ids.
 */
package com.aldatra.math.riddles.ui.telraria.boosters

import com.google.gson.annotations.SerializedName

enum class BoosterViewType(val id: Int) {

    @SerializedName("back")
    Back(1),

    @SerializedName("clean")
    Clean(2);

    companion object {
        fun fromId(id: Int): BoosterViewType =
            values().firstOrNull { it.id == id } ?: throw IllegalArgumentException()
    }
}

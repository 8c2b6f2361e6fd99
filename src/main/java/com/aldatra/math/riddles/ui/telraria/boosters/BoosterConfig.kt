/*
 * Holds one booster's settings, read by Gson from snake_case JSON keys and Parcelable so it can be
 * passed in a Bundle; the coin cost for an increment may be null.
 */
package com.aldatra.math.riddles.ui.telraria.boosters

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class BoosterConfig(

    @SerializedName("type")
    val type: BoosterViewType,

    @SerializedName("count_on_start")
    val countOnStart: Int,

    @SerializedName("moves_count_to_unlock")
    val movesCountToUnlock: Int,

    @SerializedName("count_one_time_increment")
    val countOneTimeIncrement: Int,

    @SerializedName("coins_count_for_increment")
    val coinsCountForOneTimeIncrement: Int?,

    ) : Parcelable

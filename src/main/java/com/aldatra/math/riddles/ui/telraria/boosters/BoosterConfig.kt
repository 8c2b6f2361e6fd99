package com.aldatra.math.riddles.ui.telraria.boosters

import android.os.Parcelable

import bc.b_2

import kotlinx.parcelize.Parcelize

/**
 * Every field but coinsCountForOneTimeIncrement is non-null, so a config without a coin price can
 * still be built.
 */
@Parcelize
data class BoosterConfig(

    @b_2("type")
    val type: BoosterViewType,

    @b_2("count_on_start")
    val countOnStart: Int,

    @b_2("moves_count_to_unlock")
    val movesCountToUnlock: Int,

    @b_2("count_one_time_increment")
    val countOneTimeIncrement: Int,

    @b_2("coins_count_for_increment")
    val coinsCountForOneTimeIncrement: Int?,

    ) : Parcelable

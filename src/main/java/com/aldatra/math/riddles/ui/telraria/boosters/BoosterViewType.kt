package com.aldatra.math.riddles.ui.telraria.boosters

import bc.b_2

enum class BoosterViewType(val id: Int) {

    @b_2("back")
    Back(1),

    @b_2("clean")
    Clean(2);

    companion object {
        /**
         * Any id other than 1 or 2 throws IllegalArgumentException, so an unknown bv_type value
         * fails when the view is created.
         */
        fun fromId(id: Int): BoosterViewType =
            values().firstOrNull { it.id == id } ?: throw IllegalArgumentException()
    }
}

package com.aldatra.math.riddles.ui.telraria.gamesettings

/** A merge-game mode: the board's size and the power of two of the dragon that wins it. */
enum class GameModeType(val size: Int, val targetPower: Int) {
    THREE(3, 9),
    FOUR(4, 11),
    FIVE(5, 13),
    SIX(6, 15),
    SEVEN(7, 16),
    EIGHT(8, 20),
    SEVEN_HARD(7, 15),
    EIGHT_HARD(8, 15),
    TIME_MODE(4, 11),
    EVENT(4, 4),
}

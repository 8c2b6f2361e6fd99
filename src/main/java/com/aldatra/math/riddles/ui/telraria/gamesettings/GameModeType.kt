package com.aldatra.math.riddles.ui.telraria.gamesettings

/**
 * A merge-game mode: the board's size, and the target power: a game continued after its win plays on
 * to the dragon 2^(targetPower - 1), twice the one that won it.
 */
enum class GameModeType(val size: Int, val targetPower: Int) {
    THREE(3, 11),
    FOUR(4, 13),
    FIVE(5, 15),
    SIX(6, 17),
    SEVEN(7, 18),
    EIGHT(8, 22),
    SEVEN_HARD(7, 17),
    EIGHT_HARD(8, 17),
    TIME_MODE(4, 13),
    EVENT(4, 6),
}

/*
 * Holds a score together with a grid of Long values stored as rows.
 */
package com.aldatra.math.riddles.ui.telraria.game

import androidx.annotation.Keep

@Keep
data class FieldState(
    val score: Long,
    val field: List<List<Long>>
)

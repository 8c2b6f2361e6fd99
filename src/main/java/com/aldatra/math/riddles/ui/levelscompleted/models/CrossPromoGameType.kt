/*
 * Lists cross-promoted games, pairing each with a private id and a public package name.
 */
package com.aldatra.math.riddles.ui.levelscompleted.models

/**
 * Only packageName is readable outside the enum; id is used nowhere in the code shown.
 */
enum class CrossPromoGameType(private val id: String, val packageName: String) {

    QUICK_BRAIN("quick_brain", "de.softan.brainstorm"),

    SPLIT_AREA("split_area", "de.softan.slices.splitarea"),

    MULTIPLICATION_TABLE("multiplication_table", "de.softan.multiplication.table"),

    PUZZLE_2048("puzzle_2048", "de.softan.game2048"),

    BRAINY("brainy", "de.softan.quickbrain2"),

    WORD_PUZZLE("word_puzzle", "com.aldatra.word.connect.puzzle");

}

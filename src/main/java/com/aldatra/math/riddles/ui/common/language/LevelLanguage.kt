/*
 * Maps each level language to a two-letter code, such as "de" for GERMANY.
 */
package com.aldatra.math.riddles.ui.common.language

enum class LevelLanguage(val languageId: String) {

    ENGLISH("en"),
    GERMANY("de"),
    RUSSIAN("ru"),
    ITALY("it"),
    FRANCE("fr"),
    CHINA("zh"),
    SPAIN("es"),
    TURKISH("tr"),
    INDONESIAN("in"),
    VIETNAM("vi"),
    PORTUGAL("pt");

    companion object

}

/*
 * Parcelable question kinds a screen can show: a web page path, a multiple-choice text with its
 * answers, or a typed integer answer with an optional image; the sealed class lets a `when` cover
 * every kind.
 */
package com.aldatra.math.riddles.ui.common.question.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Question : Parcelable {

    @Parcelize
    data class QuestionWebView(
        val path: String
    ) : Question()

    @Parcelize
    data class QuestionWithVariants(
        val questionTextResIdName: String,
        val answers: List<QuestionWithVariantsAnswer>
    ) : Question()

    @Parcelize
    data class QuestionMathInput(
        val questionTextResIdName: String,
        val questionImagePath: String?,
        val answer: Int
    ) : Question()
}

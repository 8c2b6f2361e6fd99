/*
 * One choice of a multiple-choice question: its text name and whether it's correct.
 */
package com.aldatra.math.riddles.ui.common.question.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuestionWithVariantsAnswer(
    val textResIdName: String,
    val isCorrect: Boolean
) : Parcelable

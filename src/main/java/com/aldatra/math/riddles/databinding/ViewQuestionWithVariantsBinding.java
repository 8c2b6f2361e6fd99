package com.aldatra.math.riddles.databinding;

import androidx.appcompat.widget.AppCompatTextView;

import binding.DialogMergeDragonsWinContinueOrGameOverBindingBase;

import com.aldatra.math.riddles.ui.common.question.view.QuestionWithVariantsAnswersView;

/**
 * Pairs the question text with its answers view. Both fields are final and set only in this
 * constructor.
 */
public final class ViewQuestionWithVariantsBinding implements DialogMergeDragonsWinContinueOrGameOverBindingBase {
   public final QuestionWithVariantsAnswersView answersView;
   public final AppCompatTextView questionText;

   public ViewQuestionWithVariantsBinding(QuestionWithVariantsAnswersView answersView, AppCompatTextView questionText) {
      this.answersView = answersView;
      this.questionText = questionText;
   }
}

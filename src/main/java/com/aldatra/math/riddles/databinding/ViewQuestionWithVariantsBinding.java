/*
 * Holds the answer-variants view and the question text view of a question layout, which are passed
 * in already found.
 */
package com.aldatra.math.riddles.databinding;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aldatra.math.riddles.ui.common.question.view.QuestionWithVariantsAnswersView;

public final class ViewQuestionWithVariantsBinding implements ViewBinding {
   public final QuestionWithVariantsAnswersView answersView;
   public final AppCompatTextView questionText;

   public ViewQuestionWithVariantsBinding(QuestionWithVariantsAnswersView answersView, AppCompatTextView questionText) {
      this.answersView = answersView;
      this.questionText = questionText;
   }

   @Override
   public ConstraintLayout getRoot() {
      // Finds the root through the question text's parent, which must be a ConstraintLayout or the
      // cast fails.
      return (ConstraintLayout) questionText.getParent();
   }
}

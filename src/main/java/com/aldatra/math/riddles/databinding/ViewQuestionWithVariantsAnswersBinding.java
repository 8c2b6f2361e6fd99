/*
 * Holds the four answer buttons of a multiple-choice layout and can look them up by id inside a
 * given ConstraintLayout root.
 */
package com.aldatra.math.riddles.databinding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aldatra.math.riddles.R;

public final class ViewQuestionWithVariantsAnswersBinding implements ViewBinding {
   public final Button btnFirstAnswer;
   public final Button btnSecondAnswer;
   public final Button btnThirdAnswer;
   public final Button btnFourthAnswer;

   public ViewQuestionWithVariantsAnswersBinding(Button btnFirstAnswer, Button btnSecondAnswer, Button btnThirdAnswer, Button btnFourthAnswer) {
      this.btnFirstAnswer = btnFirstAnswer;
      this.btnSecondAnswer = btnSecondAnswer;
      this.btnThirdAnswer = btnThirdAnswer;
      this.btnFourthAnswer = btnFourthAnswer;
   }

   @Override
   public ConstraintLayout getRoot() {
      // Finds the root through the first button's parent, so that button must be a direct child of
      // the ConstraintLayout.
      return (ConstraintLayout) btnFirstAnswer.getParent();
   }

   public static ViewQuestionWithVariantsAnswersBinding bind(ConstraintLayout root) {
      // If an id is missing under root, findViewById returns null, that field stays null, and
      // getRoot would then throw.
      return new ViewQuestionWithVariantsAnswersBinding(root.findViewById(R.id.btnFirstAnswer), root.findViewById(R.id.btnSecondAnswer),
            root.findViewById(R.id.btnThirdAnswer), root.findViewById(R.id.btnFourthAnswer));
   }
}

package com.aldatra.math.riddles.databinding;

import android.widget.Button;

import binding.DialogMergeDragonsWinContinueOrGameOverBindingBase;

/**
 * Holds the four answer buttons in the order the constructor receives them. The fields are final.
 */
public final class ViewQuestionWithVariantsAnswersBinding implements DialogMergeDragonsWinContinueOrGameOverBindingBase {
   public final Button button1;
   public final Button button2;
   public final Button button3;
   public final Button button4;

   public ViewQuestionWithVariantsAnswersBinding(Button button1, Button button2, Button button3, Button button4) {
      this.button1 = button1;
      this.button2 = button2;
      this.button3 = button3;
      this.button4 = button4;
   }
}

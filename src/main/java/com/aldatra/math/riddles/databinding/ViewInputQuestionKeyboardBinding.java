/*
 * Wraps an already inflated keyboard layout and looks up the answer field and its twelve keys by
 * id once, when built. Views are then read through the public final fields; getRoot hands back the
 * same layout that was passed to bind.
 */
package com.aldatra.math.riddles.databinding;

import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aldatra.math.riddles.R;

/**
 * The views of view_input_question_keyboard: the answer field and the keys.
 */
public final class ViewInputQuestionKeyboardBinding implements ViewBinding {
   private final ConstraintLayout root;
   public final EditText etResult;
   public final Button btnOne;
   public final Button btnTwo;
   public final Button btnThree;
   public final Button btnFour;
   public final Button btnFive;
   public final Button btnSix;
   public final Button btnSeven;
   public final Button btnEight;
   public final Button btnNine;
   public final Button btnZero;
   public final Button btnClear;
   public final Button btnEnter;

   /**
    * Each field is fixed here, so a view later added to the layout under one of these ids is not
    * picked up; findViewById gives null for an id absent from the root's tree.
    */
   private ViewInputQuestionKeyboardBinding(ConstraintLayout root) {
      this.root = root;
      etResult = root.findViewById(R.id.etResult);
      btnOne = root.findViewById(R.id.btnOne);
      btnTwo = root.findViewById(R.id.btnTwo);
      btnThree = root.findViewById(R.id.btnThree);
      btnFour = root.findViewById(R.id.btnFour);
      btnFive = root.findViewById(R.id.btnFive);
      btnSix = root.findViewById(R.id.btnSix);
      btnSeven = root.findViewById(R.id.btnSeven);
      btnEight = root.findViewById(R.id.btnEight);
      btnNine = root.findViewById(R.id.btnNine);
      btnZero = root.findViewById(R.id.btnZero);
      btnClear = root.findViewById(R.id.btnClear);
      btnEnter = root.findViewById(R.id.btnEnter);
   }

   @Override
   public ConstraintLayout getRoot() {
      return root;
   }

   /**
    * Nothing is inflated here: the caller passes a root already built from this layout, and each
    * call makes a new binding.
    */
   public static ViewInputQuestionKeyboardBinding bind(ConstraintLayout root) {
      return new ViewInputQuestionKeyboardBinding(root);
   }
}

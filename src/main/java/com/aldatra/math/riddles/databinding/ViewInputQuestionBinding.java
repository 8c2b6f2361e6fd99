/*
 * Holds the image, custom keyboard, frame container and text views of an input-question layout,
 * which are passed in already found.
 */
package com.aldatra.math.riddles.databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aldatra.math.riddles.ui.common.question.view.InputMathQuestionKeyboardView;

public final class ViewInputQuestionBinding implements ViewBinding {
   public final FrameLayout container;
   public final AppCompatImageView imageView;
   public final InputMathQuestionKeyboardView keyboardView;
   public final AppCompatTextView textView;

   public ViewInputQuestionBinding(AppCompatImageView imageView, InputMathQuestionKeyboardView keyboardView, FrameLayout container, AppCompatTextView textView) {
      this.imageView = imageView;
      this.keyboardView = keyboardView;
      this.container = container;
      this.textView = textView;
   }

   @Override
   public ConstraintLayout getRoot() {
      // Finds the root through the text view's parent, so the text view must be a direct child of
      // a ConstraintLayout or the cast fails.
      return (ConstraintLayout) textView.getParent();
   }
}

/*
 * Declares the continue-or-game-over dialog binding: two buttons set at construction and a
 * PromptEventViewModel that the implementation reads when a button is clicked; bind wraps an
 * existing view in DialogTelraRiaWinContinueOrGameOverBindingImpl.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.telraria.PromptEventViewModel;

public abstract class DialogTelraRiaWinContinueOrGameOverBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  
  public PromptEventViewModel viewModel;
  
  public final Button continueButton;
  
  public final Button gameOverButton;
  
  static {
    DEFAULT_VALUE = 0;
  }
  
  public DialogTelraRiaWinContinueOrGameOverBinding(Object bindingComponent, View root, Button continueButton,
    Button gameOverButton) {
    // Zero observed-field slots, because this dialog binds no observable data.
    super(bindingComponent, root, 0);
    this.continueButton = continueButton;
    this.gameOverButton = gameOverButton;
  }

    public static DialogTelraRiaWinContinueOrGameOverBinding bind(View view) {
        return new DialogTelraRiaWinContinueOrGameOverBindingImpl(null, view);
    }
}

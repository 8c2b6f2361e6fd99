/*
 * Holds direct references to the gameplay screen's views, including a nested toolbar binding,
 * together with a GamePlayViewModel reference for the implementation to bind against. bind builds
 * FragmentGameplayBindingImpl over an existing view with no binding component.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.aldatra.math.riddles.ui.gameplay.GamePlayViewModel;

public abstract class FragmentGameplayBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  
  public GamePlayViewModel viewModel;
  
  public final FrameLayout adView;
  
  public final ImageView hintButton;
  
  public final ConstraintLayout btnHintLayout;
  
  public final ImageView hintBadge;
  
  public final ImageView retryButton;
  
  public final TextView skipLevelTooltip;
  
  public final TextView hintCountText;
  
  public final ImageView skipButton;
  
  public final ImageView skipAdIcon;
  
  public final FrameLayout questionContainer;
  
  public final TextView hintTooltip;
  
  /**
   * A child binding for the included toolbar layout rather than a plain view, so its own views are
   * reached through it.
   */
  public final LayoutToolbarBinding toolbarLayout;
  
  static {
    DEFAULT_VALUE = 0;
  }
  
  public FragmentGameplayBinding(Object bindingComponent, View root, FrameLayout adView, ImageView hintButton,
    ConstraintLayout btnHintLayout, ImageView hintBadge, ImageView retryButton, TextView skipLevelTooltip,
    TextView hintCountText, ImageView skipButton, ImageView skipAdIcon, FrameLayout questionContainer,
    TextView hintTooltip, LayoutToolbarBinding toolbarLayout) {
    // Reserves eleven observed-field slots for the implementation's LiveData or observable
    // registrations.
    super(bindingComponent, root, 11);
    this.adView = adView;
    this.hintButton = hintButton;
    this.btnHintLayout = btnHintLayout;
    this.hintBadge = hintBadge;
    this.retryButton = retryButton;
    this.skipLevelTooltip = skipLevelTooltip;
    this.hintCountText = hintCountText;
    this.skipButton = skipButton;
    this.skipAdIcon = skipAdIcon;
    this.questionContainer = questionContainer;
    this.hintTooltip = hintTooltip;
    this.toolbarLayout = toolbarLayout;
  }

    public static FragmentGameplayBinding bind(View view) {
        return new FragmentGameplayBindingImpl(null, view);
    }
}

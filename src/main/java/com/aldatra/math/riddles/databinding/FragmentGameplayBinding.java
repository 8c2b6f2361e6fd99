package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.aldatra.math.riddles.ui.gameplay.GamePlayViewModel;

/**
 * Base binding for the gameplay screen. All views, including the included toolbar binding, are
 * final and set once in the constructor. viewModel stays null until it is assigned.
 */
public abstract class FragmentGameplayBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  
  public GamePlayViewModel viewModel;
  
  public final FrameLayout gameplayFrame;
  
  public final ImageView backgroundImage;
  
  public final ConstraintLayout rootLayout;
  
  public final ImageView closeImage;
  
  public final ImageView hintImage;
  
  public final TextView levelTextView;
  
  public final TextView numberOfClearedTables;
  
  public final ImageView pauseImage;
  
  public final ImageView shareImage;
  
  public final FrameLayout overlayFrame;
  
  public final TextView messageTextView;
  
  public final LayoutToolbarBinding toolbarLayout;
  
  static {
    DEFAULT_VALUE = 0;
  }
  
  public FragmentGameplayBinding(Object bindingComponent, View root, FrameLayout gameplayFrame, ImageView backgroundImage,
    ConstraintLayout rootLayout, ImageView closeImage, ImageView hintImage, TextView levelTextView,
    TextView numberOfClearedTables, ImageView pauseImage, ImageView shareImage, FrameLayout overlayFrame,
    TextView messageTextView, LayoutToolbarBinding toolbarLayout) {
    // 11 is the number of local observable field slots that the implementation registers and
    // tracks.
    super(bindingComponent, root, 11);
    this.gameplayFrame = gameplayFrame;
    this.backgroundImage = backgroundImage;
    this.rootLayout = rootLayout;
    this.closeImage = closeImage;
    this.hintImage = hintImage;
    this.levelTextView = levelTextView;
    this.numberOfClearedTables = numberOfClearedTables;
    this.pauseImage = pauseImage;
    this.shareImage = shareImage;
    this.overlayFrame = overlayFrame;
    this.messageTextView = messageTextView;
    this.toolbarLayout = toolbarLayout;
  }

    public static FragmentGameplayBinding bind(View view) {
        return new FragmentGameplayBindingImpl(null, view);
    }
}

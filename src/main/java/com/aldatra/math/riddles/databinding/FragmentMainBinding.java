/*
 * Base binding for a layout with a daily-reward gift view, a title, three buttons inside a
 * container and an icon, plus a MainViewModel variable. bind() wraps the given view in a
 * FragmentMainBindingImpl with a null binding component.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.aldatra.math.riddles.ui.dailyreward.view.DailyRewardGiftView;
import com.aldatra.math.riddles.ui.main.MainViewModel;

public abstract class FragmentMainBinding extends ViewDataBinding {
  public final DailyRewardGiftView dailyRewardGiftView;

  public final TextView titleTextView;

  public final Button firstButton;

  public final ConstraintLayout buttonContainer;

  public final Button secondButton;

  public final Button thirdButton;

  public final ImageView iconImageView;

  public MainViewModel mViewModel;

  public FragmentMainBinding(Object _bindingComponent, View _root,
      DailyRewardGiftView dailyRewardGiftView, TextView titleTextView, Button firstButton,
      ConstraintLayout buttonContainer, Button secondButton, Button thirdButton,
      ImageView iconImageView) {
    // Reserves three observable-field slots for the local ids that the implementation registers.
    super(_bindingComponent, _root, 3);
    this.dailyRewardGiftView = dailyRewardGiftView;
    this.titleTextView = titleTextView;
    this.firstButton = firstButton;
    this.buttonContainer = buttonContainer;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.iconImageView = iconImageView;
  }

  /**
   * Builds the implementation directly, passing no binding component.
   */
  public static FragmentMainBinding bind(View view) {
    return new FragmentMainBindingImpl(null, view);
  }
}

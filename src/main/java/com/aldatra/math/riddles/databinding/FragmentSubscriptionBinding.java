/*
 * Holds the subscription screen's back button, primary button and three text views with the
 * SubscriptionViewModel variable; bind wraps an inflated view in FragmentSubscriptionBindingImpl,
 * which fills the texts from the view model's LiveData.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.subscription.SubscriptionViewModel;

public abstract class FragmentSubscriptionBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  public SubscriptionViewModel mViewModel;

  public FragmentSubscriptionBinding(Object _bindingComponent, View _root,
      ImageView backButton, Button primaryButton, TextView titleText, TextView subtitleText,
      TextView footerText) {
    // Four observer slots, one each for the description, free-trial label, trial button text and
    // subtitle LiveData the implementation watches.
    super(_bindingComponent, _root, 4);
    this.backButton = backButton;
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

    public static FragmentSubscriptionBinding bind(View view) {
        return new FragmentSubscriptionBindingImpl(null, view);
    }
}

/*
 * Holds the one-time purchase screen's back button, purchase button and three text views, plus a
 * SubscriptionInAppViewModel variable; bind hands an inflated view to
 * FragmentSubscriptionOneTimePurchaseBindingImpl to build the binding.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.aldatra.math.riddles.ui.subscriptions.iap.SubscriptionInAppViewModel;

public abstract class FragmentSubscriptionOneTimePurchaseBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Button purchaseButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  /**
   * Named viewModel rather than mViewModel as in the sibling bindings, so code reading it must use
   * this name.
   */
  public SubscriptionInAppViewModel viewModel;

  public FragmentSubscriptionOneTimePurchaseBinding(Object _bindingComponent, View _root,
      ImageView backButton, Button purchaseButton, TextView titleText,
      TextView subtitleText, TextView footerText) {
    // Reserves three observer slots for LiveData that the implementation watches.
    super(_bindingComponent, _root, 3);
    this.backButton = backButton;
    this.purchaseButton = purchaseButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

    public static FragmentSubscriptionOneTimePurchaseBinding bind(View view) {
        return new FragmentSubscriptionOneTimePurchaseBindingImpl(null, view);
    }
}

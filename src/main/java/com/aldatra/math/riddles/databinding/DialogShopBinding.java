/*
 * Declares the shop dialog binding: four views fixed at construction plus a view model reference
 * that DialogShopBindingImpl reads on clicks and rebinds; bind wraps an existing view in that
 * implementation.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.aldatra.math.riddles.ui.shop.ShopDialogViewModel;

public abstract class DialogShopBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  
  public ShopDialogViewModel viewModel;
  
  public final Button closeButton;
  
  public final TextView textView;
  
  public final Button watchAdButton;
  
  public final Button buyButton;
  
  static {
    DEFAULT_VALUE = 0;
  }
  
  public DialogShopBinding(Object bindingComponent, View root, Button closeButton, TextView textView,
    Button watchAdButton, Button buyButton) {
    // The 1 reserves one observed-field slot, which the implementation uses for the
    // rewarded-availability LiveData as local field 0.
    super(bindingComponent, root, 1);
    this.closeButton = closeButton;
    this.textView = textView;
    this.watchAdButton = watchAdButton;
    this.buyButton = buyButton;
  }

    public static DialogShopBinding bind(View view) {
        return new DialogShopBindingImpl(null, view);
    }
}

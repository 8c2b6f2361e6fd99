/*
 * Holds the shop screen's back button and item list plus the ShopViewModel variable; bind wraps an
 * inflated view in FragmentShopBindingImpl, which does the lookup and binding.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldatra.math.riddles.ui.shop.ShopViewModel;

public abstract class FragmentShopBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView itemsList;

  public ShopViewModel mViewModel;

  public FragmentShopBinding(Object _bindingComponent, View _root,
      ImageView backButton, RecyclerView itemsList) {
    // Reserves one observer slot, which the implementation uses for the shop-items LiveData.
    super(_bindingComponent, _root, 1);
    this.backButton = backButton;
    this.itemsList = itemsList;
  }

    public static FragmentShopBinding bind(View view) {
        return new FragmentShopBindingImpl(null, view);
    }
}

/*
 * Connects the shop dialog's views to a ShopDialogViewModel. The constructor maps seven view
 * slots, tags the root with this binding and creates three ClickHandlers whose ids come back
 * through onClick. mDirtyFlags records what changed: bit 1 is the rewarded LiveData value, bit 2
 * the view model and bit 4 a full invalidation. setVariable, onFieldChange and invalidateAll set
 * bits and request a rebind, and executeBindings takes and clears them, then applies listeners and
 * alpha.
 */
package com.aldatra.math.riddles.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.aldatra.math.riddles.R;
import com.aldatra.math.riddles.ui.shop.ShopDialogViewModel;

import app.analytics.events.EventAnalyticsEvent;
import app.viewmodel.BaseViewModel;
import callback.ClickHandler;
import androidx.navigation.ActionOnlyNavDirections;

public final class DialogShopBindingImpl extends DialogShopBinding implements ClickHandler.ClickHandlerListener {
  
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts with all bits set, so the binding reports pending work until the constructor's
   * invalidateAll narrows it to bit 4.
   */
  public long mDirtyFlags = -1L;
  public final ClickHandler mCallback3;
  public final ClickHandler mCallback1;
  public final ClickHandler mCallback2;
  
  static {
    sViewsWithIds.put(R.id.titleTextView, 5);
    sViewsWithIds.put(R.id.imageView, 6);
  }
  
  public DialogShopBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
      (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
  }
  
  private DialogShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (Button)bindings[4], (TextView)bindings[2], (Button)bindings[1],
      (Button)bindings[3]);
    ImageView imageView = (ImageView)bindings[6];
    TextView titleTextView = (TextView)bindings[5];
    this.closeButton.setTag((Object)null);
    this.textView.setTag((Object)null);
    ((ConstraintLayout)bindings[0]).setTag((Object)null);
    this.watchAdButton.setTag((Object)null);
    this.buyButton.setTag((Object)null);
    root.setTag(R.id.dataBinding, this);
    this.mCallback3 = new ClickHandler(this, 3);
    this.mCallback1 = new ClickHandler(this, 1);
    this.mCallback2 = new ClickHandler(this, 2);
    this.invalidateAll();
  }
  
  @Override
  public final void onClick(int sourceId) {
    if (sourceId != 1) {
      if (sourceId != 2) {
        if (sourceId == 3) {
          ShopDialogViewModel viewModel = this.viewModel;
  
          if (viewModel != null) {
            BaseViewModel.logEvent(EventAnalyticsEvent.ClickNeedHintClose.INSTANCE);
            viewModel.onCloseClick();
          }
        }
      } else {
        ShopDialogViewModel viewModel = this.viewModel;
  
        if (viewModel != null) {
          BaseViewModel.logEvent(EventAnalyticsEvent.ClickNeedHintOpenShop.INSTANCE);
          viewModel.navigate(new ActionOnlyNavDirections(R.id.action_global_to_shopFragment));
        }
      }
    } else {
      ShopDialogViewModel viewModel = this.viewModel;
  
      if (viewModel != null) {
        BaseViewModel.logEvent(EventAnalyticsEvent.ClickNeedHintAdd.INSTANCE);
        if (Boolean.TRUE.equals(viewModel.getRewardedAvailable().getValue())) {
          viewModel.getShowRewardedAdEvent().setValue(null);
        } else {
          String message = viewModel.getApplication().getString(R.string.tooltip_no_internet_connection);
          ShopDialogViewModel.ShopEvent.ToastMessage toastMessage = new ShopDialogViewModel.ShopEvent.ToastMessage(message);
          viewModel.getToastEvent().setValue(toastMessage);
        }
      }
    }
  }
  
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Reading and clearing under the lock means a bit set concurrently lands either in this
    // snapshot or after the reset, where it triggers the next pass.
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    
    ShopDialogViewModel viewModel = this.viewModel;
    // Mask 7 covers bits 1, 2 and 4, so the first pass after invalidateAll also computes alpha,
    // not only LiveData or view model changes.
    long viewModelFlags = dirtyFlags & 7L;
    float alpha;
    
    if (viewModelFlags != 0L) {
      MutableLiveData<Boolean> rewardedAvailable = null;
      
      if (viewModel != null) {
        rewardedAvailable = viewModel.getRewardedAvailable();
      }
  
      // Re-points observer slot 0 at the current LiveData, or at none when there is no view model,
      // so later value changes reach onFieldChange.
      this.updateLiveDataRegistration(0, rewardedAvailable);
      // safeUnbox maps a null Boolean to false, so a missing view model or an unset value dims the
      // views to 0.4 alpha.
      boolean available = ViewDataBinding.safeUnbox(rewardedAvailable != null ? rewardedAvailable.getValue() : null);
  
      if (viewModelFlags != 0L) {
        if (available) {
          dirtyFlags |= 16L;
        } else {
          dirtyFlags |= 8L;
        }
      }
  
      if (available) {
        alpha = 1.0F;
      } else {
        alpha = 0.4F;
      }
    } else {
      // Used only when mask 7 is clear, and then the setAlpha block is skipped as well, so this
      // value is never applied.
      alpha = 0.0F;
    }
    
    // Listeners are attached only on full invalidation; the handlers read this.viewModel at click
    // time, so a new view model needs no re-attachment.
    if ( (dirtyFlags & 4L) != 0L ) {
      this.closeButton.setOnClickListener(this.mCallback3);
      this.watchAdButton.setOnClickListener(this.mCallback1);
      this.buyButton.setOnClickListener(this.mCallback2);
    }

    // For example, an available rewarded ad gives alpha 1.0 and an unavailable one 0.4, applied to
    // both the text and the watch-ad button.
    if ( (dirtyFlags & 7L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11 ) {
      this.textView.setAlpha(alpha);
      this.watchAdButton.setAlpha(alpha);
    }
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if ( this.mDirtyFlags != 0L ) {
        return true;
      }
      else {
        return false;
      }
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 4L;
    }

    this.requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    if (localFieldId != 0) {
      return false;
    }
    
    if (fieldId == 0) {
      synchronized(this) {
        this.mDirtyFlags = this.mDirtyFlags | 1L;
        changed = true;
      }
    }
    
    return changed;
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean handled = true;
    if ( 4 == variableId ) {
      this.viewModel = (ShopDialogViewModel)variable;
      synchronized(this) {
        this.mDirtyFlags = this.mDirtyFlags | 2L;
      }

      this.notifyPropertyChanged(4);
      this.requestRebind();
      return handled;
    }
    else {
      handled = false;
    }
    
    return handled;
  }
}

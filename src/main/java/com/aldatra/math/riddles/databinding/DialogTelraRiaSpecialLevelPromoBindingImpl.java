/*
 * Wires the special-level promo dialog's two buttons to a TelraRiaPromoLevelDialogViewModel. The
 * constructor maps six view slots, tags the root with this binding and builds two ClickHandlers.
 * invalidateAll sets dirty bit 2 and requests a rebind, and executeBindings then attaches the
 * handlers. Nothing is observed, so setting the view model only sets bit 1 and never reaches the
 * listener code.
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

import com.aldatra.math.riddles.R;
import com.aldatra.math.riddles.ui.telraria.dialogs.TelraRiaPromoLevelDialogViewModel;

import app.analytics.events.EventAnalyticsEvent;
import app.viewmodel.BaseViewModel;
import callback.ClickHandler;
import app.navigation.ActionGlobalToTelraRiaGamePlayFragment;

public final class DialogTelraRiaSpecialLevelPromoBindingImpl extends DialogTelraRiaSpecialLevelPromoBinding
  implements ClickHandler.ClickHandlerListener {
  
  /**
   * Title, description and image are mapped to slots 3 to 5 so they stay in the bindings array,
   * though nothing binds to them.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  public final ClickHandler mCallback2;
  public final ClickHandler mCallback1;
  
  static {
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.description, 4);
    sViewsWithIds.put(R.id.dragonImageView, 5);
  }
  
  public DialogTelraRiaSpecialLevelPromoBindingImpl(DataBindingComponent bindingComponent,
    View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
      (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
  }
  
  private DialogTelraRiaSpecialLevelPromoBindingImpl(DataBindingComponent bindingComponent, View root,
    Object[] bindings) {
    super(bindingComponent, root, (Button)bindings[2], (Button)bindings[1]);
    TextView description = (TextView)bindings[4];
    ImageView dragonImageView = (ImageView)bindings[5];
    TextView title = (TextView)bindings[3];
    this.closeButton.setTag((Object)null);
    this.claimButton.setTag((Object)null);
    ((ConstraintLayout)bindings[0]).setTag((Object)null);
    root.setTag(R.id.dataBinding, this);
    this.mCallback2 = new ClickHandler(this, 2);
    this.mCallback1 = new ClickHandler(this, 1);
    this.invalidateAll();
  }
  
  @Override
  public final void onClick(int sourceId) {
    if (sourceId != 1) {
      if (sourceId == 2) {
        TelraRiaPromoLevelDialogViewModel viewModel = this.viewModel;
  
        if (viewModel != null) {
          viewModel.onCloseClick();
        }
      }
    } else {
      TelraRiaPromoLevelDialogViewModel viewModel = this.viewModel;
  
      if (viewModel != null) {
        viewModel.navigate(new ActionGlobalToTelraRiaGamePlayFragment(false));
        BaseViewModel.logEvent(EventAnalyticsEvent.ClickPlaySpecialLevel.INSTANCE);
      }
    }
  }
  
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    
    // Returns unless bit 2 from invalidateAll is set. A view model change alone (bit 1) skips
    // listener setup, which is enough because the handlers read this.viewModel when clicked.
    if ( 2L != (dirtyFlags & 2L) ) {
      return;
    }

    this.closeButton.setOnClickListener(this.mCallback2);
    this.claimButton.setOnClickListener(this.mCallback1);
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
      // Overwrites every bit, including the initial -1, leaving only the listener bit.
      this.mDirtyFlags = 2L;
    }

    this.requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean handled = true;
    if ( 4 == variableId ) {
      this.viewModel = (TelraRiaPromoLevelDialogViewModel)variable;
      synchronized(this) {
        this.mDirtyFlags = this.mDirtyFlags | 1L;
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

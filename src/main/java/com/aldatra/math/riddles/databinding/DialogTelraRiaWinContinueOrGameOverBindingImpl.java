/*
 * Routes the win dialog's button clicks to a PromptEventViewModel's event LiveData. The
 * constructor maps five view slots, tags the root with this binding and creates handlers with ids
 * 1 and 2. invalidateAll sets dirty bit 2, and executeBindings then attaches the handlers. With no
 * observed fields, setting the view model only records bit 1.
 */
package com.aldatra.math.riddles.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatra.math.riddles.R;

import callback.ClickHandler;
import app.telraria.PromptEventViewModel;

public final class DialogTelraRiaWinContinueOrGameOverBindingImpl extends DialogTelraRiaWinContinueOrGameOverBinding
  implements ClickHandler.ClickHandlerListener {
  
  /**
   * Title and description fill slots 3 and 4 and carry no bindings.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  public final ClickHandler mCallback1;
  public final ClickHandler mCallback2;
  
  static {
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.description, 4);
  }
  
  public DialogTelraRiaWinContinueOrGameOverBindingImpl(DataBindingComponent bindingComponent,
    View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
      (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
  }
  
  private DialogTelraRiaWinContinueOrGameOverBindingImpl(DataBindingComponent bindingComponent, View root,
    Object[] bindings) {
    super(bindingComponent, root, (Button)bindings[2], (Button)bindings[1]);
    TextView description = (TextView)bindings[4];
    TextView title = (TextView)bindings[3];
    this.continueButton.setTag((Object)null);
    this.gameOverButton.setTag((Object)null);
    ((ConstraintLayout)bindings[0]).setTag((Object)null);
    root.setTag(R.id.dataBinding, this);
    this.mCallback1 = new ClickHandler(this, 1);
    this.mCallback2 = new ClickHandler(this, 2);
    this.invalidateAll();
  }
  
  @Override
  public final void onClick(int sourceId) {
    if (sourceId != 1) {
      if (sourceId == 2) {
        PromptEventViewModel viewModel = this.viewModel;
  
        if (viewModel != null) {
          viewModel.getSecondaryEvents().setValue(null);
        }
      }
    } else {
      PromptEventViewModel viewModel = this.viewModel;
  
      if (viewModel != null) {
        viewModel.getEvents().setValue(null);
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
    
    // Only bit 2 leads on. continueButton gets handler 2 (secondary events) and gameOverButton
    // gets handler 1 (primary events).
    if ( 2L != (dirtyFlags & 2L) ) {
      return;
    }

    this.continueButton.setOnClickListener(this.mCallback2);
    this.gameOverButton.setOnClickListener(this.mCallback1);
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
    // Only id 4 sets the view model. It marks bit 1, which executeBindings ignores, since clicks
    // read the field directly.
    if ( 4 == variableId ) {
      this.viewModel = (PromptEventViewModel)variable;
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

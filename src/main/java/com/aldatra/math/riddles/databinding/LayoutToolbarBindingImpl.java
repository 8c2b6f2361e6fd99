/*
 * Binds a toolbar layout's navigation icon and title text to a view model and a title string
 * through Android data binding. Each setter ORs a dirty bit into pendingBindings and requests a
 * rebind; executeBindings then takes and clears those bits under the object lock and updates only
 * the views whose bits are set. Bit 1 marks the view model, bit 2 the title and bit 4 a full
 * invalidation. A tap on the navigation icon goes through ClickHandler to onClick, which forwards
 * it to whatever view model is current at that moment.
 */
package com.aldatra.math.riddles.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ads.RewardedAdCallbacks;
import callback.ClickHandler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatra.math.riddles.R;

public final class LayoutToolbarBindingImpl extends LayoutToolbarBinding implements ClickHandler.ClickHandlerListener {
   public final ClickHandler clickListener;
   /**
    * Starts with every bit set, but the constructor's invalidateAll call replaces this with 4.
    */
   public long pendingBindings = -1L;

   public LayoutToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Maps the three views of the layout into an array: index 0 is the toolbar, 1 the nav icon
      // and 2 the title view, as the cast order in the next constructor requires.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
   }

   private LayoutToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2], (Toolbar) bindings[0]);
      this.navIcon.setTag(null);
      this.titleView.setTag(null);
      this.toolbar.setTag(null);
      // Tags the root with this binding so the data binding library can find the binding again
      // from the root view.
      root.setTag(R.id.dataBinding, this);
      // Registers this object as the listener with source id 1; onClick does not read the id.
      this.clickListener = new ClickHandler(this, 1);
      this.invalidateAll();
   }

   @Override
   public void onClick(int sourceId) {
      // Reads the field once so the null check and the call use the same reference.
      RewardedAdCallbacks viewModel = this.viewModel;
      if (viewModel != null) {
         viewModel.onNavigationClick();
      }
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // Taking and clearing the bits together under the lock means a setter that runs during
         // this pass adds its bit for the next pass and is not lost.
         dirtyFlags = this.pendingBindings;
         this.pendingBindings = 0L;
      }
      String title = this.title;

      // Only a full invalidation (bit 4) sets the listener; a new view model (bit 1) needs no
      // re-attach because onClick reads the view model at click time.
      if ((dirtyFlags & 4L) != 0L) {
         this.navIcon.setOnClickListener(this.clickListener);
      }

      // Mask 6 covers title (2) and full invalidation (4): after setTitle alone, 2 & 6 = 2 and the
      // text is set; after setViewModel alone, 1 & 6 = 0 and it is skipped.
      if ((dirtyFlags & 6L) != 0L) {
         TextViewBindingAdapter.setText(this.titleView, title);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.pendingBindings != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.pendingBindings = 4L;
      }
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are bound, so field changes never trigger a rebind.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled = true;
      // Variable id 1 is the view model and id 3 the title, the same ids passed to
      // notifyPropertyChanged; any other id returns false.
      if (1 == variableId) {
         this.setViewModel((RewardedAdCallbacks) variable);
      } else if (3 == variableId) {
         this.setTitle((String) variable);
      } else {
         handled = false;
      }
      return handled;
   }

   @Override
   public void setTitle(String title) {
      this.title = title;
      synchronized (this) {
         this.pendingBindings |= 2L;
      }
      this.notifyPropertyChanged(3);
      this.requestRebind();
   }

   @Override
   public void setViewModel(RewardedAdCallbacks viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         this.pendingBindings |= 1L;
      }
      this.notifyPropertyChanged(1);
      this.requestRebind();
   }
}

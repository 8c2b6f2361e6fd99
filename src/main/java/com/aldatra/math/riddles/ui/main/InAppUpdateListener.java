package com.aldatra.math.riddles.ui.main;

import com.google.android.play.core.install.InstallState;

import coroutines.CoroutineUtils;
import install.StateChangeListener;
import ktx.ViewModelScopes;
import main.ui.MainViewModel2;

public final class InAppUpdateListener implements StateChangeListener {
   public final MainViewModel2 owner;

   public InAppUpdateListener(MainViewModel2 owner) {
      this.owner = owner;
   }

   @Override
   public final void onStateChanged(Object update) {
      // The cast assumes only InstallState updates arrive here. Any other type throws
      // ClassCastException.
      InstallState state = (InstallState) update;
      MainViewModel2 owner = this.owner;
      // 11 is the "downloaded" install status
      if (state.installStatus() == 11) {
         // All other statuses are ignored. On download, the work runs in the view model's scope.
         CoroutineUtils.launch(ViewModelScopes.scopeOf(owner), null, new MainActivityViewModel$addInAppUpdateListener$listener$1$1(owner, null), 3);
         owner.googleService.onUpdateDownloaded();
      }
   }
}

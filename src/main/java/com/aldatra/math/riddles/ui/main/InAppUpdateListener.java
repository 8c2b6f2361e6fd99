package com.aldatra.math.riddles.ui.main;

import com.google.android.play.core.install.InstallState;

import coroutines.CoroutineUtils;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import ktx.ViewModelScopes;

public final class InAppUpdateListener implements InstallStateUpdatedListener {
   public final MainActivityViewModel owner;

   public InAppUpdateListener(MainActivityViewModel owner) {
      this.owner = owner;
   }

   @Override
   public final void onStateUpdate(InstallState update) {
      InstallState state = (InstallState) update;
      MainActivityViewModel owner = this.owner;
      // 11 is the "downloaded" install status
      if (state.installStatus() == 11) {
         // All other statuses are ignored. On download, the work runs in the view model's scope.
         CoroutineUtils.launch(ViewModelScopes.scopeOf(owner), null, new InAppUpdateListenerCoroutine(owner), 3);
         owner.getGoogleService().completeUpdate();
      }
   }
}

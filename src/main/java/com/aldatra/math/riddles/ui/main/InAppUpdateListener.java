/*
 * Listens for Play in-app update install state changes and, once a download has finished, launches
 * a coroutine in the owning view model's scope and asks the owner's Google service to complete the
 * update.
 */
package com.aldatra.math.riddles.ui.main;

import com.google.android.play.core.install.InstallState;

import coroutines.CoroutineUtils;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import ktx.ViewModelScopes;

public final class InAppUpdateListener implements InstallStateUpdatedListener {
   public final MainActivityViewModel owner;

   public InAppUpdateListener(MainActivityViewModel owner) {
      this.owner = owner;
   }

   @Override
   public final void onStateUpdate(InstallState update) {
      // Every other install status is ignored, so nothing happens until the download is done.
      if (update.installStatus() == InstallStatus.DOWNLOADED) {
         CoroutineUtils.launch(ViewModelScopes.scopeOf(owner), null, new InAppUpdateListenerCoroutine(owner), 3);
         // Called in the same callback, right after the coroutine is started.
         owner.getGoogleService().completeUpdate();
      }
   }
}

package com.aldatra.math.riddles.ui.telraria;

import android.view.View;

import com.aldatra.math.riddles.databinding.FragmentTelraRiaGameplayBinding;

import coroutines.CoroutineUtils;
import ktx.ViewModelScopes;

public final class UndoClickListener implements View.OnClickListener {
   public final FragmentTelraRiaGameplayBinding binding;
   public final TelraRiaFragment fragment;

   public UndoClickListener(FragmentTelraRiaGameplayBinding binding, TelraRiaFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      TelraRiaFragment fragment = this.fragment;
      FragmentTelraRiaGameplayBinding binding = this.binding;
      // Clicks made before the game is ready are dropped without launching anything.
      if (binding.telraRiaView.game.isReady()) {
         TelraRiaGamePlayViewModel model = fragment.getViewModel();
         // The undo flag is read at click time and passed as a primitive. The coroutine sees that
         // value, not later changes.
         boolean undoAvailable = binding.telraRiaView.game.undoAvailable;
         CoroutineUtils.launch(ViewModelScopes.scopeOf(model), null, new TelraRiaGamePlayViewModel$onUndoClicked$1(model, undoAvailable, null), 3);
      }
   }
}

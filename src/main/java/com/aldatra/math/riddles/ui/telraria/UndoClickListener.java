/*
 * Handles the undo button by passing the game's canUndo flag to the fragment's view model, only
 * while the game is ready.
 */
package com.aldatra.math.riddles.ui.telraria;

import android.view.View;

import com.aldatra.math.riddles.databinding.FragmentTelraRiaGameplayBinding;

public final class UndoClickListener implements View.OnClickListener {
   public final FragmentTelraRiaGameplayBinding binding;
   public final TelraRiaFragment fragment;

   public UndoClickListener(FragmentTelraRiaGameplayBinding binding, TelraRiaFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      if (binding.mergeView.game.isReady()) {
         // Passes only the flag, not the game, so the view model decides from that value whether
         // the undo can proceed.
         fragment.getViewModel().onUndoClicked(binding.mergeView.game.canUndo);
      }
   }
}

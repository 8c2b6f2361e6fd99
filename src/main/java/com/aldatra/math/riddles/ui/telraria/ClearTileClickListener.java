/*
 * Handles the clear-tile button by passing the gameplay binding's game to the fragment's view
 * model, but only when the game reports it is ready.
 */
package com.aldatra.math.riddles.ui.telraria;

import android.view.View;

import com.aldatra.math.riddles.databinding.FragmentTelraRiaGameplayBinding;

public final class ClearTileClickListener implements View.OnClickListener {
   public final FragmentTelraRiaGameplayBinding binding;
   public final TelraRiaFragment fragment;

   public ClearTileClickListener(FragmentTelraRiaGameplayBinding binding, TelraRiaFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // Taps that come while the game is not ready are dropped without any feedback.
      if (binding.mergeView.game.isReady()) {
         fragment.getViewModel().onClearTileClick(binding.mergeView.game);
      }
   }
}

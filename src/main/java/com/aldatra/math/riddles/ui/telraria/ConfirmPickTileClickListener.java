/*
 * Handles the confirm-pick-tile button by passing the gameplay binding's game to the fragment's
 * view model.
 */
package com.aldatra.math.riddles.ui.telraria;

import android.view.View;

import com.aldatra.math.riddles.databinding.FragmentTelraRiaGameplayBinding;

public final class ConfirmPickTileClickListener implements View.OnClickListener {
   public final TelraRiaFragment fragment;
   public final FragmentTelraRiaGameplayBinding binding;

   public ConfirmPickTileClickListener(FragmentTelraRiaGameplayBinding binding, TelraRiaFragment fragment) {
      this.fragment = fragment;
      this.binding = binding;
   }

   @Override
   public final void onClick(View view) {
      // Forwards every tap with no readiness check, so the view model gets the game in whatever
      // state it is in.
      fragment.getViewModel().onConfirmPickTileClick(binding.mergeView.game);
   }
}

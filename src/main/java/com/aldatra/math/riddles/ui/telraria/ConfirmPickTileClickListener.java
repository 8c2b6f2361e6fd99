package com.aldatra.math.riddles.ui.telraria;

import android.view.View;

import com.aldatra.math.riddles.databinding.FragmentTelraRiaGameplayBinding;
import com.aldatra.math.riddles.ui.telraria.game.MergeGameController;

public final class ConfirmPickTileClickListener implements View.OnClickListener {
   public final TelraRiaFragment fragment;
   public final FragmentTelraRiaGameplayBinding binding;

   public ConfirmPickTileClickListener(FragmentTelraRiaGameplayBinding binding, TelraRiaFragment fragment) {
      this.fragment = fragment;
      this.binding = binding;
   }

   @Override
   public final void onClick(View view) {
      // There is no readiness check here. Every click launches the coroutine and passes the live
      // game controller.
      TelraRiaFragment fragment = this.fragment;
      TelraRiaGamePlayViewModel model = fragment.getViewModel();
      MergeGameController game = this.binding.mergeView.game;
      model.onConfirmPickTileClick(game);
   }
}

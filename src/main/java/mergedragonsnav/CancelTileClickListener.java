/*
 * Holds the gameplay binding and fragment it was built with. A click only tells the fragment's
 * view model that pick mode was cancelled.
 */
package mergedragonsnav;

import android.view.View;

import com.aldatra.math.riddles.databinding.FragmentTelraRiaGameplayBinding;
import com.aldatra.math.riddles.ui.telraria.TelraRiaFragment;

/** The Cancel button of pick mode: leaves it without spending a Clean booster. */
public final class CancelTileClickListener implements View.OnClickListener {
   public final FragmentTelraRiaGameplayBinding binding;
   public final TelraRiaFragment fragment;

   public CancelTileClickListener(FragmentTelraRiaGameplayBinding binding, TelraRiaFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // The view model is fetched from the fragment at click time, not stored here.
      fragment.getViewModel().onCancelPickTileClick();
   }
}

/*
 * Shows a booster offer dialog whose title and icon depend on the navigation argument boosterType,
 * where Clean gets its own resources and every other type shares the undo ones. After setting up
 * the view, it observes the view model's dialog and navigation events. Each event writes a true
 * flag into the previous back stack entry's saved state and then dismisses the dialog.
 */
package com.aldatra.math.riddles.ui.telraria.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.base.dialogs.BaseDialogFragment
import com.aldatra.math.riddles.databinding.DialogTelraRiaAddBoosterBinding
import com.aldatra.math.riddles.ui.telraria.boosters.BoosterViewType
import app.telraria.TelraRiaBoosterDialogFragmentArgs
import app.telraria.TelraRiaViewModel

class TelraRiaBoosterDialogFragment : BaseDialogFragment() {
    override val viewBinding: DialogTelraRiaAddBoosterBinding by viewBinding(
        DialogTelraRiaAddBoosterBinding::bind,
    )

    /**
     * Supplies boosterType and boosterCount, which drive every branch below.
     */
    private val args: TelraRiaBoosterDialogFragmentArgs by navArgs()

    override val viewModel: TelraRiaViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.dialog_merge_dragons_add_booster, container)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.secondaryButton.visibility = View.GONE
        // Only Clean is matched explicitly, so any other booster type gets the undo title.
        viewBinding.titleView.text =
            when (args.boosterType) {
                BoosterViewType.Clean -> getString(R.string.title_dialog_2048_booster_clean)
                else -> getString(R.string.merge_dragons_undo_dialog_title)
            }

        viewBinding.boosterView.apply {
            // A boosterCount of 3 shows as "+3".
            smallCircleText = "+${args.boosterCount}"
            // With maxProgress and progress both 1, the indicator is full.
            maxProgress = 1
            progress = 1
            greenCircleResId =
                when (args.boosterType) {
                    BoosterViewType.Clean -> R.drawable.ic_booster_clean
                    else -> R.drawable.ic_booster_back
                }
        }

        // The chosen action is passed back through the back stack entry's saved state.
        viewModel.dialogEvents.observe(viewLifecycleOwner) {
            // If there is no previous back stack entry, the safe calls skip the write, but dismiss
            // still runs.
            findNavController()
                .previousBackStackEntry
                ?.savedStateHandle
                ?.set(
                    when (args.boosterType) {
                        // The same Clean-versus-other split picks the result key, keeping it in
                        // step with the title and icon.
                        BoosterViewType.Clean ->
                            "merge_dragons.NEW_WATCH_ADS_TO_CLEAR_TILE"
                        else -> "merge_dragons.NEW_WATCH_ADS_TO_UNDO"
                    },
                    true,
                )
            dismiss()
        }
        // The event payload is ignored, and any navigation event sets the shop flag.
        viewModel.navigationEvents.observe(viewLifecycleOwner) {
            findNavController()
                .previousBackStackEntry
                ?.savedStateHandle
                ?.set("merge_dragons.GO_TO_SHOP", true)
            dismiss()
        }
    }
}

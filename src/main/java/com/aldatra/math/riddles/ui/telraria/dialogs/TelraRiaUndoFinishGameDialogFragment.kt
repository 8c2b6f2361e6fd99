/*
 * Shows the game-over-or-undo dialog and turns its confirm or cancel event into a true flag on the
 * previous back stack entry's saved state, then dismisses itself. Confirm sets the
 * watch-ads-to-undo key and cancel sets the game-over key, so the destination underneath can tell
 * the choices apart.
 */
package com.aldatra.math.riddles.ui.telraria.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.base.dialogs.BaseDialogFragment
import com.aldatra.math.riddles.databinding.DialogTelraRiaGameOverOrUndoBinding
import app.telraria.DialogEventViewModel

class TelraRiaUndoFinishGameDialogFragment : BaseDialogFragment() {

    override val viewBinding by viewBinding(DialogTelraRiaGameOverOrUndoBinding::bind)

    override val viewModel by viewModels<DialogEventViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_merge_dragons_game_over_or_undo, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers are tied to viewLifecycleOwner, so they stop when the dialog's view is
        // destroyed and are not stacked up when the view is recreated.
        super.onViewCreated(view, savedInstanceState)
        // The dialog's result is handed back through the back stack entry's saved state
        viewModel.confirmEvents.observe(viewLifecycleOwner) {
            // With no previous entry nothing is written, but the dialog still dismisses.
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "merge_dragons.NEW_WATCH_ADS_TO_UNDO_ON_GAME_OVER",
                true
            )
            dismiss()
        }
        viewModel.cancelEvents.observe(viewLifecycleOwner) {
            // Mirrors the confirm branch with a distinct key, so each answer leaves a different
            // flag.
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "merge_dragons.GAME_OVER",
                true
            )
            dismiss()
        }
    }
}

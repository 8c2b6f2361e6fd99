/*
 * Shows a win dialog and listens to two event streams from its view model. When either stream
 * emits, it writes its own flag as true into the previous back-stack entry's saved state and
 * closes, so the screen underneath can tell "continue" from "game over".
 */
package com.aldatra.math.riddles.ui.telraria.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.base.dialogs.BaseDialogFragment
import com.aldatra.math.riddles.databinding.DialogTelraRiaWinContinueOrGameOverBinding
import app.telraria.PromptEventViewModel

class TelraRiaWinContinueOrFinishGameViewModelDialogFragment :
    BaseDialogFragment() {
    /**
     * Binds lazily to the view that onCreateView returns, so it can only be used after that view
     * exists.
     */
    override val viewBinding: ViewBinding by viewBinding(DialogTelraRiaWinContinueOrGameOverBinding::bind)
    override val viewModel: PromptEventViewModel by viewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_merge_dragons_win_continue_or_game_over, container)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Report the chosen outcome to the previous screen, then close the dialog
        viewModel.events.observe(viewLifecycleOwner) {
            // With no previous back-stack entry, no flag is written, but the dialog still closes.
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "merge_dragons.CONTINUE",
                true
            )
            dismiss()
        }
        viewModel.secondaryEvents.observe(viewLifecycleOwner) {
            // A key separate from the continue key lets the caller tell the outcomes apart from
            // the key alone, since both flags hold true.
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "merge_dragons.GAME_OVER",
                true
            )
            dismiss()
        }
    }
}

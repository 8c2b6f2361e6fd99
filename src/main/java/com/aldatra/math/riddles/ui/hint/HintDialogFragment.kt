/*
 * Hint dialog that inflates the dialog_hint layout, binds it with DialogHintBinding and supplies a
 * LevelViewModel built for the level passed in navigation arguments, exposing it to
 * BaseDialogFragment through the viewModel override.
 */
package com.aldatra.math.riddles.ui.hint

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.base.dialogs.BaseDialogFragment
import com.aldatra.math.riddles.databinding.DialogHintBinding
import levels.ui.HintDialogFragmentArgs
import levels.ui.LevelViewModel

internal class HintDialogFragment : BaseDialogFragment() {

    private val navArgs: HintDialogFragmentArgs by navArgs()
    override val viewBinding: DialogHintBinding by viewBinding(DialogHintBinding::bind)
    /**
     * The factory runs on first access, which must come after the fragment is attached since it
     * calls requireContext.
     */
    private val levelViewModel by viewModels<LevelViewModel> {
        LevelViewModel.Factory(
            requireContext().applicationContext as Application,
            navArgs.gameLevel
        )
    }

    override val viewModel get() = levelViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_hint, container)


}

/*
 * Confirms a new game. When the view model emits an event, the dialog hands a true result to the
 * entry below it in the back stack and closes. The result travels through that entry's
 * savedStateHandle under a fixed key.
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
import com.aldatra.math.riddles.databinding.DialogTelraRiaNewGameBinding
import app.telraria.SingleEventViewModel

class TelraRiaNewGameDialog : BaseDialogFragment() {

    override val viewModel: SingleEventViewModel by viewModels()
    override val viewBinding: ViewBinding by viewBinding(DialogTelraRiaNewGameBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_merge_dragons_new_game, container)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The emitted value is ignored, so any event triggers the result and the dismissal.
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.events.observe(viewLifecycleOwner){
            // The result is stored before dismiss runs. If there is no previous entry, the safe
            // calls skip the write, but the dialog still closes.
            findNavController().previousBackStackEntry?.savedStateHandle?.set("merge_dragons.NEW_GAME", true)
            dismiss()
        }
    }
}

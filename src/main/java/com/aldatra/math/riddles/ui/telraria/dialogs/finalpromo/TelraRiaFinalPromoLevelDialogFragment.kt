/*
 * Shows the final promo dialog by inflating its layout and handing a view binding and a
 * fragment-scoped view model to BaseDialogFragment. The fragment adds no behavior of its own
 * beyond that.
 */
package com.aldatra.math.riddles.ui.telraria.dialogs.finalpromo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.base.dialogs.BaseDialogFragment
import com.aldatra.math.riddles.databinding.DialogTelraRiaSpecialLevelFinalPromoBinding
import promo.TelraRiaFinalPromoViewModel
import app.viewmodel.BaseViewModel

class TelraRiaFinalPromoLevelDialogFragment : BaseDialogFragment() {
    /**
     * The delegate binds to the fragment's root view on first access, so it works only after
     * onCreateView has returned a view.
     */
    override val viewBinding: ViewBinding by viewBinding(DialogTelraRiaSpecialLevelFinalPromoBinding::bind)
    /**
     * Typed as BaseViewModel for the base class but created as a fragment-scoped
     * TelraRiaFinalPromoViewModel.
     */
    override val viewModel: BaseViewModel by viewModels<TelraRiaFinalPromoViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_merge_dragons_special_level_final_promo, container)
}

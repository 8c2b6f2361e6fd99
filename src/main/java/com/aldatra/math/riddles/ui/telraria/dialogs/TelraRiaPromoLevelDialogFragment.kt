package com.aldatra.math.riddles.ui.telraria.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBindingFragment
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.base.dialogs.BaseDialogFragment
import com.aldatra.math.riddles.databinding.DialogTelraRiaSpecialLevelPromoBinding

class TelraRiaPromoLevelDialogFragment : BaseDialogFragment() {

    /**
     * Bound to the view that onCreateView inflates below.
     */
    private val viewBinding by viewBindingFragment<DialogTelraRiaSpecialLevelPromoBinding>()
    override fun getBinding() = viewBinding

    /**
     * Scoped to this dialog, so it survives configuration changes and is cleared only when the
     * dialog is finished.
     */
    private val viewModel by viewModels<TelraRiaPromoLevelDialogViewModel>()
    override fun getViewModel() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_merge_dragons_special_level_promo, container)
}

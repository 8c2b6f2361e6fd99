/*
 * Shows the special-level promo dialog. It inflates its own layout, binds that view through a
 * view-binding delegate, and pairs it with a fragment-scoped view model whose creation records
 * that the promo was shown.
 */
package com.aldatra.math.riddles.ui.telraria.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.base.dialogs.BaseDialogFragment
import com.aldatra.math.riddles.databinding.DialogTelraRiaSpecialLevelPromoBinding

class TelraRiaPromoLevelDialogFragment : BaseDialogFragment() {

    override val viewBinding by viewBinding(DialogTelraRiaSpecialLevelPromoBinding::bind)

    /**
     * Scoped to this fragment, so the view model and its one-time init survive configuration
     * changes but end with the dialog.
     */
    override val viewModel by viewModels<TelraRiaPromoLevelDialogViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_merge_dragons_special_level_promo, container)
}

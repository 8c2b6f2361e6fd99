/*
 * Shows a hint dialog in one of two layouts, chosen by a remote config boolean. onCreateView
 * inflates the layout, and viewBinding picks the binding; each reads the flag on its own. The two
 * must agree, or the selected binding would be bound to the wrong inflated view. The view model is
 * a BasicViewModel scoped to this fragment.
 */
package com.aldatra.math.riddles.ui.telraria.dialogs

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.base.dialogs.BaseDialogFragment
import com.aldatra.math.riddles.databinding.DialogTelraRiaHintBinding
import com.aldatra.math.riddles.databinding.DialogTelraRiaHintTutorialBinding
import app.telraria.BasicViewModel
import utils.AppUtils

class TelraRiaHintDialogFragment : BaseDialogFragment() {

    /**
     * Both delegates are declared, but only the one that viewBinding selects is ever read.
     */
    private val hintBinding: ViewBinding by viewBinding(DialogTelraRiaHintBinding::bind)
    private val hintTutorialBinding: ViewBinding by viewBinding(DialogTelraRiaHintTutorialBinding::bind)

    // The config flag decides whether the tutorial variant of the binding is used
    override val viewBinding: ViewBinding by lazy {
        // Runs only once, on the first access of viewBinding, because the lazy block is evaluated
        // just then.
        Analytics.init()
        if (AppUtils.getRemoteConfig().getBoolean("is_merge_dragons_hint_dialog_with_tutorial")) {
            hintTutorialBinding
        } else {
            hintBinding
        }
    }

    /**
     * The layout of the binding the flag selects.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(if (AppUtils.getRemoteConfig().getBoolean("is_merge_dragons_hint_dialog_with_tutorial")) R.layout.dialog_merge_dragons_hint_tutorial else R.layout.dialog_merge_dragons_hint, container)

    override val viewModel: BasicViewModel by viewModels()

}

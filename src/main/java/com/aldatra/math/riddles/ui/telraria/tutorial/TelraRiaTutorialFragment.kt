/*
 * Shows the tutorial screen by handing BaseFragment a binding for the inflated layout and a
 * BasicViewModel.
 */
package com.aldatra.math.riddles.ui.telraria.tutorial

import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.viewmodel.BaseViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.base.fragments.BaseFragment
import com.aldatra.math.riddles.databinding.FragmentTelraRiaTutorialBinding
import app.telraria.BasicViewModel

class TelraRiaTutorialFragment : BaseFragment(R.layout.fragment_merge_dragons_tutorial) {

    override val viewBinding: FragmentTelraRiaTutorialBinding by viewBinding(FragmentTelraRiaTutorialBinding::bind)

    /**
     * viewModels() scopes this to the fragment, so it survives configuration changes.
     */
    override val viewModel: BasicViewModel by viewModels()
}

/*
 * Shows the subscription screen with the fragment_subscription layout. Its view model is built
 * from the application context and the shouldOpenGamePlay navigation argument. onViewCreated wires
 * the back and primary buttons to listener objects, observes the subscriptions LiveData and sends
 * the system back press to the view model's onCloseClicked.
 */
package com.aldatra.math.riddles.ui.subscriptions

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.base.fragments.BaseFragment
import com.aldatra.math.riddles.databinding.FragmentSubscriptionBinding
import subscription.BackButtonClickListener
import app.subscription.FunctionObserver
import subscription.PrimaryButtonClickListener
import app.subscription.SubscriptionFragmentArgs
import app.subscription.SubscriptionViewModel

class SubscriptionFragment :
    BaseFragment(R.layout.fragment_subscription) {

    /**
     * Reads the arguments bundle only when value is first accessed, and throws if the fragment has
     * no arguments.
     */
    private val navArgsLazy: Lazy<SubscriptionFragmentArgs> = navArgs()

    /**
     * The factory lambda runs on first access to viewModel, so the fragment must by then be
     * attached and hold its navigation arguments.
     */
    override val viewModel: SubscriptionViewModel by viewModels {
        SubscriptionViewModel.SubscriptionViewModelFactory(
            requireContext().applicationContext as Application,
            navArgsLazy.value.shouldOpenGamePlay
        )
    }

    override val viewBinding: FragmentSubscriptionBinding by viewBinding(FragmentSubscriptionBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding
        binding.backButton.setOnClickListener(BackButtonClickListener(this, 0))
        binding.primaryButton.setOnClickListener(PrimaryButtonClickListener())
        viewModel.subscriptions.observe(
            viewLifecycleOwner,
            FunctionObserver { })
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed; while
        // enabled, it takes the place of the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onCloseClicked()
                }
            }
        )
    }
}

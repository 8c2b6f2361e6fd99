/*
 * Shows the one-time purchase screen with the fragment_subscription_one_time_purchase layout.
 * onViewCreated wires the back and purchase buttons to listener objects and observes the view
 * model's skuDetails LiveData.
 */
package com.aldatra.math.riddles.ui.subscriptions.iap

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.base.fragments.BaseFragment
import com.aldatra.math.riddles.databinding.FragmentSubscriptionOneTimePurchaseBinding
import app.subscription.FunctionObserver
import subscription.BackButtonClickListener
import subscription.PrimaryButtonClickListener

class SubscriptionInAppFragment :
    BaseFragment(R.layout.fragment_subscription_one_time_purchase) {

    /**
     * No factory is passed, so the fragment's default factory builds the view model without any
     * navigation arguments.
     */
    override val viewModel: SubscriptionInAppViewModel by viewModels()

    override val viewBinding: FragmentSubscriptionOneTimePurchaseBinding by viewBinding(FragmentSubscriptionOneTimePurchaseBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding
        binding.backButton.setOnClickListener(BackButtonClickListener(this, 0))
        binding.purchaseButton.setOnClickListener(PrimaryButtonClickListener())
        // The observer is bound to viewLifecycleOwner, so it is dropped when the view is destroyed
        // and added again on each onViewCreated.
        viewModel.skuDetails.observe(
            viewLifecycleOwner,
            FunctionObserver { })
    }
}

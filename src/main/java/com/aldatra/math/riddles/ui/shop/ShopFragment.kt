/*
 * Runs the shop screen, showing a single-column list of shop items backed by ShopViewModel and
 * setting up an IronSourceRewardedVideoManager that sends its reward callbacks to that view model.
 * The view model drives the fragment through LiveData. A dismiss event makes the fragment load and
 * show a rewarded video, a PurchaseRequest is passed back to the view model's purchase with the
 * current activity, and a ShowMessage appears as a long toast. The ad manager is created in
 * onViewCreated and its listener is cleared in onDestroyView, so each view's ad setup is undone
 * when that view goes away.
 */
package com.aldatra.math.riddles.ui.shop

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.base.fragments.BaseFragment
import com.aldatra.math.riddles.databinding.FragmentShopBinding
import com.aldatra.math.riddles.analytics.monitoring.AnalyticsHolder
import shop.ShopAdapter

class ShopFragment : BaseFragment(R.layout.fragment_shop) {

    override val viewBinding: FragmentShopBinding by viewBinding(FragmentShopBinding::bind)
    /**
     * The factory needs an Application, so the application context is cast to one; this holds
     * because an Android app's application context is its Application instance.
     */
    override val viewModel by viewModels<ShopViewModel>(
        factoryProducer = {
            ShopViewModel.ViewModelFactory(requireContext().applicationContext as Application)
        }
    )

    private var rewardedVideoManager: IronSourceRewardedVideoManager? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the view model as reward listener so that callbacks arriving after the view is
        // destroyed no longer reach it through this manager.
        rewardedVideoManager?.rewardedListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rewardedVideoManager = IronSourceRewardedVideoManager(
            activity = requireActivity(),
            adUnit = "",
            adEventListener = AnalyticsHolder.analyticsListener
        ).apply {
            rewardedListener = viewModel
        }

        val shopAdapter = ShopAdapter(viewModel)
        with(viewBinding.itemsList) {
            adapter = shopAdapter
            // With a span count of 1 and every span size returning 1, each item fills a whole row.
            layoutManager = GridLayoutManager(context, 1).apply {
                spanSizeLookup = ShopSpanSizeLookup(shopAdapter)
            }
        }

        // Fired by the view model when a free hint is tapped while a rewarded video counts as
        // available.
        viewModel.dismissEvent.observe(viewLifecycleOwner) {
            rewardedVideoManager?.loadAd()
            rewardedVideoManager?.showAd()
        }

        // Purchases need an Activity, so the view model asks for one by message and the fragment
        // calls back with it.
        viewModel.messages.observe(viewLifecycleOwner) { state ->
            if (state is ShopViewModel.UiState.PurchaseRequest) {
                viewModel.purchase(requireActivity(), state.viewItem)
            } else if (state is ShopViewModel.UiState.ShowMessage) {
                Toast.makeText(requireActivity(), state.message, Toast.LENGTH_LONG).show()
            }
        }

        viewModel.skuDetails.observe(viewLifecycleOwner) {
        }
    }

    private class ShopSpanSizeLookup(private val adapter: ShopAdapter) :
        GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return when (adapter.getItemViewType(position)) {
                else -> 1
            }
        }
    }
}

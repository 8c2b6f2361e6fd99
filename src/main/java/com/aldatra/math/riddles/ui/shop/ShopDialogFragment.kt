/*
 * Shows the shop dialog and connects its view model to a rewarded video manager. On each view
 * creation, a new manager is built with the view model as its reward listener. The fragment then
 * observes two view model events: one loads and shows an ad, the other shows a toast. When the
 * view is destroyed, the listener is cleared.
 */
package com.aldatra.math.riddles.ui.shop

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.base.dialogs.BaseDialogFragment
import com.aldatra.math.riddles.databinding.DialogShopBinding
import com.aldatra.math.riddles.analytics.monitoring.AnalyticsHolder

class ShopDialogFragment:BaseDialogFragment(){
    /**
     * The view model gets its factory from the application context, so it does not hold the
     * activity.
     */
    override val viewModel: ShopDialogViewModel by viewModels{ShopDialogViewModel.Factory(requireContext().applicationContext as Application)}
    override val viewBinding: DialogShopBinding by viewBinding(DialogShopBinding::bind)
    private var rewardedVideoManager: IronSourceRewardedVideoManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_shop, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the listener stops ad callbacks from reaching the view model once the view is
        // gone; the next onViewCreated builds a fresh manager.
        rewardedVideoManager?.rewardedListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rewardedVideoManager = IronSourceRewardedVideoManager(requireActivity(), "GamePlayHints", AnalyticsHolder.analyticsListener).apply {
            rewardedListener = viewModel
        }
        viewModel.showRewardedAdEvent.observe(viewLifecycleOwner) {
            // loadAd is called right before showAd on every event, with no wait for a loaded
            // callback in between.
            rewardedVideoManager?.loadAd()
            rewardedVideoManager?.showAd()
        }
        // Events are observed with the view lifecycle owner, so toasts appear only while the view
        // exists.
        viewModel.toastEvent.observe(viewLifecycleOwner) {event->
            when (event) {
                is ShopDialogViewModel.ShopEvent.ToastMessage -> Toast.makeText(requireActivity(), event.text, Toast.LENGTH_SHORT).show()
            }
        }
    }
}

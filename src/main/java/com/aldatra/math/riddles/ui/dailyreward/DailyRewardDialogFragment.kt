/*
 * Shows the daily reward dialog and relays between its view model and a rewarded video manager.
 * The manager is created when the view is created, with the view model as its rewarded listener,
 * so ad callbacks reach the view model directly. The fragment observes three view model events: a
 * slot selection stops that slot's animation, a reward request loads and then shows an ad, and a
 * text message is shown as a toast. When the view is destroyed the listener is cleared, detaching
 * the view model from the manager.
 */
package com.aldatra.math.riddles.ui.dailyreward

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.observe
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.base.dialogs.BaseDialogFragment
import com.aldatra.math.riddles.databinding.DialogDailyRewardBinding
import com.aldatra.math.riddles.analytics.monitoring.AnalyticsHolder

class DailyRewardDialogFragment : BaseDialogFragment() {

    override val viewBinding: DialogDailyRewardBinding by viewBinding(DialogDailyRewardBinding::bind)
    override val viewModel: DailyRewardViewModel by viewModels {
        DailyRewardViewModel.ViewModelFactory(requireContext().applicationContext as Application)
    }

    /**
     * Stays null until onViewCreated builds it, so the safe calls below do nothing before then.
     */
    var rewardedVideoManager: IronSourceRewardedVideoManager? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_daily_reward, container)

    override fun onDestroyView() {
        super.onDestroyView()
        // Unhooks the view model as listener; a fresh manager and listener are set up on the next
        // onViewCreated.
        rewardedVideoManager?.rewardedListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rewardedVideoManager =
            IronSourceRewardedVideoManager(
                requireActivity(),
                "DailyGift",
                AnalyticsHolder.analyticsListener
            ).apply { rewardedListener = viewModel }

        viewModel.selectedPosition.observe(viewLifecycleOwner) { position ->
            with(viewBinding) {
                // Picks the animation view by index as listed: 0 gives first, 1 gives third, 2
                // gives second; a position outside 0..2 throws.
                val animView = listOf(
                    firstRewardAnimation,
                    thirdRewardAnimation,
                    secondRewardAnimation
                )[position]
                // Setting frame 1 before cancelling leaves the animation stopped on that frame.
                animView.frame = 1
                animView.cancelAnimation()
            }
        }
        viewModel.rewardPosition.observe(viewLifecycleOwner) {
            // Load and show run back to back on every request; the reward itself comes back
            // through the view model as listener.
            rewardedVideoManager?.loadAd()
            rewardedVideoManager?.showAd()
        }
        viewModel.toastMessage.observe(viewLifecycleOwner) {
            Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT).show()
        }
    }

}

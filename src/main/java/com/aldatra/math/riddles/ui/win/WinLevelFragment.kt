/*
 * Shows the level-win screen, playing one of five animations chosen at random each time the view
 * is created. The ViewModel is built from the gameLevel navigation argument and is set as listener
 * of a rewarded-video manager created per view. Its action events trigger an in-app review or a
 * rating request, and its dismiss events load and show a rewarded ad. The listener is detached
 * when the view is destroyed.
 */
package com.aldatra.math.riddles.ui.win

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import args.WinLevelFragmentArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.base.fragments.BaseFragment
import com.aldatra.math.riddles.databinding.FragmentWinLevelBinding
import com.ironsource.mediationsdk.IronSource
import com.aldatra.math.riddles.analytics.monitoring.AnalyticsHolder
import utils.AppUtils

class WinLevelFragment : BaseFragment(R.layout.fragment_win_level) {

    /**
     * The factory lambda runs on first access to viewModel, when navArgs can already read the
     * fragment's arguments, so declaring navArgs after it does not matter.
     */
    private val viewModelLazy by viewModels<WinLevelViewModel> {
        val application = (requireContext().applicationContext as Application)
        WinLevelViewModel.WinLevelViewModelFactory(application, navArgs.gameLevel)
    }
    private val navArgs: WinLevelFragmentArgs by navArgs()

    override val viewBinding: FragmentWinLevelBinding by viewBinding(FragmentWinLevelBinding::bind)

    private var rewardedVideoManager: IronSourceRewardedVideoManager? = null

    override val viewModel: WinLevelViewModel get() = viewModelLazy

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the ViewModel so that ad callbacks arriving after the view is gone do not reach
        // it.
        rewardedVideoManager?.rewardedListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rewardedVideoManager = IronSourceRewardedVideoManager(
            requireActivity(), "WinLevelPlusHint", AnalyticsHolder.analyticsListener
        )
        rewardedVideoManager?.rewardedListener = viewModel
        viewModel.actionEvents.observe(viewLifecycleOwner) {
            when (it) {
                is WinLevelViewModel.WinLevelEvent.InAppReviewRequest -> {
                    // The event carries its own action, and the fragment only supplies the current
                    // activity.
                    it.callback(requireActivity())
                }

                is WinLevelViewModel.WinLevelEvent.CloseEvent -> {
                    AppUtils.requestRating(requireContext(), null, null)
                }
            }

        }
        viewModel.dismissEvents.observe(viewLifecycleOwner) {
            if (rewardedVideoManager != null) {
                // Loading goes through the manager's companion object, while showing uses this
                // manager's ad unit.
                IronSourceRewardedVideoManager.loadAd()
            }
            rewardedVideoManager?.let { IronSourceRewardedVideoManager.showAd(it.adUnit) }
        }
        // Availability is sampled once, when the view is created.
        viewModel.rewardedVideoAvailable.value =
            (rewardedVideoManager != null && IronSource.isRewardedVideoAvailable())
        val animation = listOf(
            R.raw.win_level_1,
            R.raw.win_level_3,
            R.raw.win_level_4,
            R.raw.win_level_6,
            R.raw.win_level_7,
        ).random()
        viewBinding.animationView.setAnimation(animation)
    }
}

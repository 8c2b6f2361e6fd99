/*
 * Builds the home screen, first logging analytics and then, if a remote config flag is set,
 * rearranging the home buttons. The rearrangement puts thirdButton on the start edge and
 * firstButton on the end edge, with the daily reward gift view between them. It then observes two
 * LiveData streams from MainViewModel. UI events either run an activity callback or launch a
 * flexible in-app update, and dismiss events open the app's store page. Both observers are tied to
 * viewLifecycleOwner, so they stop when the view is destroyed.
 */
package com.aldatra.math.riddles.ui.main

import analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.base.fragments.BaseFragment
import com.aldatra.math.riddles.common.google.GoogleMobileServicesManager
import com.aldatra.math.riddles.databinding.FragmentMainBinding
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import extensions.goToMarket
import utils.AppUtils

class MainFragment : BaseFragment(R.layout.fragment_main) {

    override val viewBinding: FragmentMainBinding by viewBinding(FragmentMainBinding::bind)
    override val viewModel: MainViewModel by viewModels()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logGoogleAnalytics()
        // The layout is only rearranged when the remote flag reads true; otherwise the XML
        // arrangement stays as it is.
        if (AppUtils.getRemoteConfig().getBoolean("is_levels_reversed_with_rate_us_on_home_page")) {
            viewBinding.run {
                val set = ConstraintSet().apply {
                    // Cloning copies the current constraints of every child of buttonContainer, so
                    // only the edges changed below differ from the XML layout.
                    clone(buttonContainer)

                    // The old END link is cleared first so the button is held only by the parent's
                    // start edge and is not also pulled toward its previous anchor.
                    clear(thirdButton.id, ConstraintSet.END)
                    connect(
                        thirdButton.id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START
                    )
                    clear(firstButton.id, ConstraintSet.START)
                    connect(
                        firstButton.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    )

                    // Both horizontal edges are cleared so the gift view is placed only between
                    // the two swapped buttons.
                    clear(dailyRewardGiftView.id, ConstraintSet.START)
                    clear(dailyRewardGiftView.id, ConstraintSet.END)
                    connect(
                        dailyRewardGiftView.id,
                        ConstraintSet.START,
                        thirdButton.id,
                        ConstraintSet.END
                    )
                    connect(
                        dailyRewardGiftView.id,
                        ConstraintSet.END,
                        firstButton.id,
                        ConstraintSet.START
                    )
                }
                buttonContainer.run {
                    set.applyTo(this)
                    // Clearing any stored constraint set stops it from overriding the constraints
                    // just applied; requestLayout then runs the layout pass that shows the change.
                    setConstraintSet(null)
                    requestLayout()
                }
            }
        }
        viewModel.uiEvents.observe(viewLifecycleOwner) {
            when (it) {
                is MainViewModel.Event.ActivityAction -> it.callback.invoke(requireActivity())

                is MainViewModel.Event.AppUpdateReady -> {
                    // FLEXIBLE lets the update download in the background while the user keeps
                    // using the app.
                    GoogleMobileServicesManager.getAppUpdateManager(requireContext()).startUpdateFlow(
                        it.appUpdateInfo,
                        requireActivity(),
                        AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)
                    )
                }
            }
        }
        // Each dismiss event builds the store link from this app's package name, so a package
        // "com.example.app" gives "...details?id=com.example.app".
        viewModel.dismissEvents.observe(viewLifecycleOwner) {
            requireContext().goToMarket(
                String.format(
                    "https://play.google.com/store/apps/details?id=%s",
                    requireContext().packageName
                )
            )
        }
    }

}

/*
 * Base for screens backed by a BaseViewModel. After the view is created, it binds the view model
 * into a data-binding layout, follows its navigation commands and relays three ad events to the
 * host activity's interstitial manager. Every ad observer casts the host activity to
 * BaseInterstitialActivity, so these fragments can only live inside such an activity.
 */
package com.aldatra.math.riddles.base.fragments

import app.ads.BaseInterstitialActivity
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.viewmodel.BaseViewModel

abstract class BaseFragment : Fragment {
    constructor() : super()

    abstract val viewModel: BaseViewModel
    abstract val viewBinding: ViewBinding
    final override fun onResume() {
        super.onResume()
        viewModel.onViewResumed()
    }

    /**
     * Lets subclasses have the Fragment inflate the given layout instead of overriding
     * onCreateView.
     */
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (viewBinding as? ViewDataBinding)?.run {
            // 4 is the data-binding variable id of the view model
            setVariable(4, viewModel)
            lifecycleOwner = viewLifecycleOwner
        }
        observeNavigation(viewModel.navigationCommands)
        // Preloading needs no unit id, so unlike the two show events it leaves the activity's
        // current unit unchanged.
        viewModel.preloadEvent.observe(viewLifecycleOwner, {
            val adsActivity = requireActivity() as BaseInterstitialActivity
            adsActivity.interstitialManager?.interstitialManager?.preloadInterstitial()
        })
        viewModel.showAdEvent.observe(viewLifecycleOwner, {
            val adsActivity = requireActivity() as BaseInterstitialActivity
            // The unit id must be set before showAd, so the ad comes from the unit this event
            // carries.
            adsActivity.setAdUnitId(it)
            adsActivity.interstitialManager?.interstitialManager?.showAd()
        })
        // Same unit-then-call order as showAdEvent, ending in showOrLoadAndShow on the manager.
        viewModel.showOrLoadAndShowEvent.observe(viewLifecycleOwner, {
            val adsActivity = requireActivity() as BaseInterstitialActivity
            adsActivity.setAdUnitId(it)
            adsActivity.interstitialManager?.interstitialManager?.showOrLoadAndShow()
        })
    }
}

/*
 * Base for dialogs backed by a BaseViewModel. It binds the view model into the layout, routes its
 * navigation commands through observeNavigation and styles the dialog window. It also turns the
 * view model's showAdEvent into an interstitial shown by the host activity. onCreate and onResume
 * are final, so subclasses hook in through onViewCreated and the view model instead.
 */
package com.aldatra.math.riddles.base.dialogs

import app.ads.BaseInterstitialActivity
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.base.fragments.observeNavigation
import androidx.appcompat.app.AppCompatDialogFragment
import app.viewmodel.BaseViewModel

abstract class BaseDialogFragment : AppCompatDialogFragment() {

    abstract val viewModel: BaseViewModel
    abstract val viewBinding: ViewBinding

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    /**
     * Tells the view model each time the dialog becomes visible again, not only on first display.
     */
    final override fun onResume() {
        super.onResume()
        viewModel.onViewResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (viewBinding as? ViewDataBinding)?.run {
            // 4 is the data-binding variable id of the view model
            setVariable(4, viewModel)
            lifecycleOwner = viewLifecycleOwner
        }
        observeNavigation(viewModel.navigationCommands)
        // Outside taps never dismiss the dialog, and its window background is replaced with
        // bg_dialog.
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawableResource(R.drawable.bg_dialog)
        }
        // Observed with the view lifecycle, so events stop arriving once the dialog's view is
        // destroyed.
        viewModel.showAdEvent.observe(viewLifecycleOwner, {
            // This cast throws unless the host activity is a BaseInterstitialActivity. The ad unit
            // is set before showAd, so the ad comes from that event's unit.
            val adsActivity = requireActivity() as BaseInterstitialActivity
            adsActivity.setAdUnitId(it)
            adsActivity.interstitialManager?.interstitialManager?.showAd()
        })
    }
}

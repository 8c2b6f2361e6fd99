/*
 * Runs one gameplay level screen and chooses its question display from the level passed in the
 * navigation arguments. Web-view questions borrow an app-wide WebView, move it into this screen's
 * container and route its completion, wrong-click and progress events to the view model. Other
 * questions come from the view model's question event, and the fragment builds a matching native
 * view for each one. Rewarded-video and banner ads are set up first, and all observers are
 * registered before the level is loaded.
 */
package com.aldatra.math.riddles.ui.gameplay

import com.aldatra.ads.AdsConfig
import analytics.Analytics
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.ads.banner.ironsource.IronSourceBannerManager
import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.math.riddles.MathRiddlesQuizApplication
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.base.fragments.BaseFragment
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.math.riddles.databinding.FragmentGameplayBinding
import com.aldatra.math.riddles.ui.common.question.model.Question
import com.aldatra.math.riddles.ui.main.WebViewHolder
import utils.AppUtils
import com.aldatra.math.riddles.analytics.monitoring.AnalyticsHolder
import navargs.GamePlayFragmentArgs
import question.InputQuestionView
import question.QuestionView
import question.VariantsQuestionView

class GamePlayFragment : BaseFragment(R.layout.fragment_gameplay), AdsConfig {

    override val viewBinding: FragmentGameplayBinding by viewBinding(FragmentGameplayBinding::bind)
    /**
     * The factory lambda runs only on the first read of viewModel, so requireContext is called
     * after the fragment is attached; the manager wraps the repository singleton.
     */
    override val viewModel: GamePlayViewModel by viewModels {
        val application = requireContext().applicationContext as Application
        GamePlayViewModel.Factory(
            application,
            GamePlayManager(DataSourceRepository.getInstance(application))
        )
    }
    /**
     * The type of args.level.question picks between the web-view branch and the native-view branch
     * below.
     */
    private val args by navArgs<GamePlayFragmentArgs>()

    /**
     * The holder comes from the application container, so the same WebView and its event streams
     * outlive this fragment and are shared with other screens.
     */
    private val webViewHolder: WebViewHolder by lazy {
        (requireActivity().application as MathRiddlesQuizApplication).appContainer.webViewHolder
    }

    private val webView by lazy { webViewHolder.webView }

    /**
     * Nullable because the manager is built only in onViewCreated, and its listener is detached in
     * onDestroyView.
     */
    private var rewardedVideoManager: IronSourceRewardedVideoManager? = null

    /**
     * Lazy, so the first read from isBannerEnabled or getBannerMode initialises analytics and
     * reads the remote flag once, and later reads reuse the cached value.
     */
    private val bannerMode by lazy {
        Analytics.init()
        AppUtils.getRemoteConfig().getBoolean("is_brain_over_gameplay_ads_banner_enabled")
    }

    /**
     * Emptying the container detaches the shared WebView so another screen can adopt it, and
     * clearing the listener drops the manager's reference to the view model.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding.questionContainer.removeAllViews()
        rewardedVideoManager?.rewardedListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reward callbacks are delivered to the view model, which is set as the listener.
        rewardedVideoManager = IronSourceRewardedVideoManager(
            requireActivity(),
            "",
            AnalyticsHolder.analyticsListener
        ).apply {
            rewardedListener = viewModel
        }

        val bannerManager = IronSourceBannerManager(
            viewBinding.adView,
            this,
            requireActivity() as AppCompatActivity,
            "YOUR_IRONSOURCE_APP_KEY",
        )
        // The banner manager observes the view lifecycle, so it follows this view's creation and
        // destruction.
        viewLifecycleOwner.lifecycle.addObserver(bannerManager)

        // A view can have only one parent, and addView throws if the WebView is still attached
        // elsewhere, so it is removed from its old parent first.
        if (args.level.question is Question.QuestionWebView) {
            // Move the shared WebView from its previous parent into this screen's container
            val questionContainer = viewBinding.questionContainer
            val sharedWebView = webViewHolder.webView
            val previousParent = sharedWebView.parent as? ViewGroup
            if (previousParent != null && previousParent.indexOfChild(sharedWebView) != -1) {
                previousParent.removeView(sharedWebView)
            }
            questionContainer.removeAllViews()
            questionContainer.addView(sharedWebView)
            sharedWebView.invalidate()
            sharedWebView.requestLayout()
        }

        // Each event loads an ad on the manager and then shows the ad unit carried by the event.
        viewModel.openRewardedVideoEvent.observe(viewLifecycleOwner) { adUnit ->
            rewardedVideoManager?.loadAd()
            IronSourceRewardedVideoManager.showAd(adUnit)
        }

        viewModel.hintAnimating.observe(viewLifecycleOwner) { shouldAnimate ->
            if (shouldAnimate) {
                val animation =
                    AnimationUtils.loadAnimation(requireContext(), R.anim.hint_animation)
                viewBinding.btnHintLayout.startAnimation(animation)
            } else {
                viewBinding.btnHintLayout.clearAnimation()
            }
        }

        // On restart the soft keyboard is hidden, which is skipped when the view or the host
        // activity is already gone.
        viewModel.restartEvent.observe(viewLifecycleOwner) {
            val fragmentView = this@GamePlayFragment.view
            if (fragmentView != null) {
                val hostActivity = this@GamePlayFragment.activity
                if (hostActivity != null) {
                    val inputMethodManager =
                        hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(fragmentView.windowToken, 0)
                }
            }
        }

        if (args.level.question is Question.QuestionWebView) {

            viewModel.webViewUrlEvent.observe(viewLifecycleOwner) { url ->
                webView.loadUrl(url)
            }

            webViewHolder.questionCompleteEvent.observe(viewLifecycleOwner) {
                viewModel.onQuestionComplete()
            }

            webViewHolder.wrongClickEvent.observe(viewLifecycleOwner) {
                viewModel.onWrongClick()
            }

            // Only progress equal to 100 reports a finished load; any other value sets the loading
            // flag to true.
            webViewHolder.progressEvent.observe(viewLifecycleOwner) { progress ->
                if (progress == 100) {
                    viewModel.onWebViewProgressChanged()
                } else {
                    viewModel.webViewLoading.value = true
                }
            }
        } else {

            viewModel.questionEvent.observe(viewLifecycleOwner) { question ->
                viewBinding.questionContainer.removeAllViews()
                // Only variant and math-input questions get a native view, and its completion
                // callback reports back to the view model.
                val questionView: QuestionView? = when (question) {
                    is Question.QuestionWithVariants -> VariantsQuestionView(requireContext())
                    is Question.QuestionMathInput -> InputQuestionView(requireContext())
                    else -> null
                }
                questionView?.bind(question) { viewModel.onQuestionComplete() }
                viewBinding.questionContainer.addView(questionView)
            }

        }

        // Called last, so every observer above is already registered when the level's events
        // arrive.
        viewModel.loadLevel(args.level, false)
    }

    override fun getScreenName() = "GamePlay"

    override fun isBannerEnabled(): Boolean = bannerMode

    /**
     * Maps the remote flag to 1 when enabled and 0 otherwise.
     */
    override fun getBannerMode() = if (bannerMode) 1 else 0

    /**
     * Both ad visibility hooks are left empty, so ads showing or hiding changes nothing on this
     * screen.
     */
    override fun onAdsShown() {
    }

    override fun onAdsHidden() {
    }
}

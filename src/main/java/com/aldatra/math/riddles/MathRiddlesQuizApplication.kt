/*
 * Boots the app process. It wraps the base context in the stored locale and initialises utilities.
 * It then wires analytics and ad-impression tracking, and finally builds AppContainer, which holds
 * the billing repository and a preconfigured WebView for the rest of the app. The Firebase tracker
 * is wrapped in an AnalyticsDispatcher and published through AnalyticsHolder, so event senders
 * reach Firebase through the dispatcher. Billing and the impression manager observe the process
 * lifecycle, so they follow the foreground and background state of the whole app rather than of
 * any one screen.
 */
package com.aldatra.math.riddles

import android.content.Context
import android.view.View
import android.webkit.WebViewClient
import androidx.lifecycle.ProcessLifecycleOwner
import app.locale.currentLanguage
import analytics.AnalyticsTracker
import android.app.Application
import com.aldatra.ads.IsImpressionManager
import com.aldatra.billing.BillingDataSource
import com.aldatra.billing.BillingV4Repository
import com.aldatra.math.riddles.ui.main.WebViewHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import analytics.dispatch.AnalyticsDispatcher
import java.io.IOException
import app.locale.LocaleUtils
import logging.AdsLogger
import com.aldatra.math.riddles.analytics.monitoring.AnalyticsHolder
import skus.BillingSkus
import app.analytics.firebase.FirebaseAnalyticsTracker
import utils.AppUtils

class MathRiddlesQuizApplication : Application() {

    /**
     * Set only at the end of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appContainer: AppContainer

    override fun attachBaseContext(base: Context?) {
        // The context is wrapped with the locale chosen by currentLanguage before super sees it, so
        // resources resolve in that locale. A null base throws here.
        val ctx = LocaleUtils.createLocalizedContext(base!!, base.currentLanguage)
        super.attachBaseContext(ctx)
    }

    override fun onCreate() {
        super.onCreate()
        AppUtils.init(this)
        // Analytics is wired before AppContainer is built, so AnalyticsHolder already has its
        // listener when billing and the WebView are created.
        setupSdks()
        appContainer = AppContainer()
    }

    private fun setupSdks() {
        val analyticsEnabled = true
        AdsLogger.d("setupSdks analyticsEnabled = $analyticsEnabled")
        val dispatcher = setupAnalytics()
        AnalyticsHolder.analyticsListener = dispatcher
        ProcessLifecycleOwner.get().lifecycle.addObserver(IsImpressionManager())
    }

    private fun setupAnalytics(): AnalyticsDispatcher {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val firebaseTracker = FirebaseAnalyticsTracker(firebaseAnalytics)
        val appMetricaTracker = null
        // The element type is nullable so the null slot compiles; filterNotNull then drops it,
        // leaving the dispatcher with only the Firebase tracker.
        val trackers = listOf<AnalyticsTracker<*>?>(
            firebaseTracker,
            appMetricaTracker,
        ).filterNotNull()
        return AnalyticsDispatcher(trackers)
    }


    inner class AppContainer {
        val billingRepository: BillingV4Repository
        val webViewHolder: WebViewHolder

        init {
            val knownInappSKUs = BillingSkus.inAppSkus.toTypedArray()
            val knownSubscriptionSKUs = BillingSkus.subscriptionSkus.toTypedArray()
            val knownConsumableSKUs = BillingSkus.consumableSkus.toTypedArray()
            // Billing errors become non-fatal Crashlytics reports, e.g. tag "query", code 3 and
            // message "x" record IOException("query: responseCode = 3, message = x").
            val logErrorListener = { tag: String, responseCode: Int, message: String ->
                FirebaseCrashlytics.getInstance()
                    .recordException(IOException("$tag: responseCode = $responseCode, message = $message"))
            }
            // One shared billing data source, created on first use
            val billingDataSource: BillingDataSource = BillingDataSource.instance
                ?: synchronized(BillingDataSource) {
                    // Second check under the lock: if another thread created the instance while
                    // this one waited, that instance is reused instead of building a second.
                    BillingDataSource.instance ?: BillingDataSource(
                        this@MathRiddlesQuizApplication,
                        knownInappSKUs,
                        knownSubscriptionSKUs,
                        knownConsumableSKUs,
                        logErrorListener
                    ).also { BillingDataSource.instance = it }
                }
            ProcessLifecycleOwner.get().lifecycle.addObserver(billingDataSource)
            billingRepository = BillingV4Repository(billingDataSource)

            // Built from the application context, so the WebView is not tied to any activity's
            // lifetime.
            val holder = WebViewHolder(applicationContext)
            holder.webView.apply {
                overScrollMode = View.OVER_SCROLL_NEVER
                isVerticalScrollBarEnabled = false
                settings.javaScriptEnabled = true
                // Page scripts reach holder.WebViewJsBridge through the global name "Android"; this
                // needs JavaScript enabled on the line above.
                addJavascriptInterface(holder.WebViewJsBridge(), "Android")
                setWebChromeClient(holder.chromeClient)
                setWebViewClient(WebViewClient())
            }
            webViewHolder = holder
        }
    }
}

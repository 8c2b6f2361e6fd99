/*
 * Sets up shared services when the main screen's view model is built and connects two listeners to
 * outside SDKs. The init block first initialises utilities, analytics and the levels manager. It
 * then obtains the data repository and the update manager. Finally it registers the impression
 * listener with IronSource and the update listener with the update manager. onCleared removes both
 * listeners.
 */
package com.aldatra.math.riddles.ui.main

import android.app.Application
import app.viewmodel.BaseViewModel
import app.callbacks.ImpressionListener
import utils.AppUtils
import com.google.android.play.core.appupdate.AppUpdateManager
import analytics.Analytics
import com.aldatra.math.riddles.common.google.GoogleMobileServicesManager
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.math.riddles.ui.common.levels.LevelsManager
import com.aldatra.utils.SingleLiveEvent
import com.ironsource.mediationsdk.IronSource

class MainActivityViewModel(application: Application) : BaseViewModel(application) {
    val dataSourceRepository: DataSourceRepository
    val googleService: AppUpdateManager
    val events: SingleLiveEvent<Unit?>
    /**
     * Both listeners receive this view model and are stored in fields, so onCleared can remove the
     * exact instances that init registered.
     */
    private val impressionListener = ImpressionListener(this)
    private val inAppUpdateListener = InAppUpdateListener(this)

    init {
        AppUtils.init(application)
        Analytics.init()
        // The returned instance is not kept.
        LevelsManager.getInstance(application)
        dataSourceRepository = DataSourceRepository.getInstance(application)
        googleService = GoogleMobileServicesManager.getAppUpdateManager(application)
        events = SingleLiveEvent()
        IronSource.addImpressionDataListener(impressionListener)
        googleService.registerListener(inAppUpdateListener)
    }

    /** The SDK and the update manager outlive this view model: its listeners leave them with it. */
    override fun onCleared() {
        super.onCleared()
        IronSource.removeImpressionDataListener(impressionListener)
        googleService.unregisterListener(inAppUpdateListener)
    }
}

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

    init {
        AppUtils.init(application)
        Analytics.init()
        // The returned instance is discarded; the call only ensures the singleton exists.
        LevelsManager.getInstance(application)
        dataSourceRepository = DataSourceRepository.getInstance(application)
        googleService = GoogleMobileServicesManager.getAppUpdateManager(application)
        events = SingleLiveEvent()
        // Both listeners receive this view model, so they are registered last, once every val is
        // assigned, including events.
        IronSource.addImpressionDataListener(ImpressionListener(this))
        googleService.registerListener(InAppUpdateListener(this))
    }
}

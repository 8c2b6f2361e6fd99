package main.ui

import android.app.Application
import app.viewmodel.BaseViewModel
import app.callbacks.ImpressionListener
import app.core.AppUtils
import app.core.DelegatePlayService
import app.tracking.Analytics
import com.aldatra.math.riddles.common.google.GoogleMobileServicesManager
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.math.riddles.ui.common.levels.LevelsManager
import com.aldatra.math.riddles.ui.main.InAppUpdateListener
import com.aldatra.utils.SingleLiveEvent
import com.ironsource.mediationsdk.IronSource

class MainViewModel2(application: Application) : BaseViewModel(application) {
    val dataSourceRepository: DataSourceRepository
    val googleService: DelegatePlayService
    val events: SingleLiveEvent<Unit?>

    init {
        AppUtils.initialize(application)
        Analytics.initialize()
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

package com.aldatra.math.riddles.ui.telraria.gameover

import android.app.Application
import android.net.Uri
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.math.riddles.utils.saveImageToCacheAndGetUri
import com.aldatra.utils.SingleLiveEvent
import app.analytics.events.EventAnalyticsEvent
import app.analytics.events.ScreenAnalyticsEvent
import i1.c_2
import images.BoosterIcons
import kotlinx.coroutines.launch
import analytics.Analytics
import v9.d_2

class TelraRiaGameOverViewModel(
    application: Application,
    repository: DataSourceRepository,
    private val level: Int,
    private val dataSource: c_2,
    analytics: Analytics
) : BaseViewModel(application) {

    override val route: ScreenAnalyticsEvent
        get() = ScreenAnalyticsEvent.TelraRiaGameoverScreen(level)

    val shareEvent: SingleLiveEvent<ShareEvent> = SingleLiveEvent()

    /**
     * This is read once when the ViewModel is built, so later flag changes do not reach an open
     * screen.
     */
    val shareWithFriendsAvailable = d_2.L().a("is_dragons_share_with_friends_available")

    fun onShareClicked() {
        logEvent(EventAnalyticsEvent.ClickDragonsGameoverShare)
        // Saving runs in viewModelScope, so if the ViewModel is cleared before saving finishes, no
        // share event is posted.
        viewModelScope.launch {
            val sharingUri: Uri =
                dataSource.saveImageToCacheAndGetUri(BoosterIcons.getTelraRiaImage(level))
            val text = getApplication<Application>().getString(
                R.string.merge_dragons_share_text,
                dragonsCount.value.toString(),
                "https://share.example/app"
            )
            shareEvent.postValue(ShareEvent.Shared(sharingUri, text))
        }
    }

    /**
     * The value stays null until the high-score flow first emits, and collection only runs while
     * the LiveData is observed.
     */
    val dragonsCount = repository.telraRiaHighScoreFlow
        .asLiveData(viewModelScope.coroutineContext)

    sealed class ShareEvent {
        class Shared(val sharingUri: Uri, val text: String) : ShareEvent()
    }
}

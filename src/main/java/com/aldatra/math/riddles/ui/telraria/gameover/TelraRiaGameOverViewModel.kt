/*
 * Backs the game-over screen: it exposes the stored high score as LiveData and, on a share click,
 * logs an analytics event, caches the image chosen by biggestTile to get a Uri, formats share text
 * with the current high score, and posts both as a ShareEvent for the screen to observe.
 */
package com.aldatra.math.riddles.ui.telraria.gameover

import android.app.Application
import android.net.Uri
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.navigation.ActionGlobalToTelraRiaGamePlayFragment
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.math.riddles.utils.CommonAppUtils.saveImageToCacheAndGetUri
import com.aldatra.utils.SingleLiveEvent
import app.analytics.events.EventAnalyticsEvent
import app.analytics.events.ScreenAnalyticsEvent
import helpers.ApplicationHelper
import images.BoosterIcons
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import analytics.Analytics
import utils.AppUtils

class TelraRiaGameOverViewModel(
    application: Application,
    repository: DataSourceRepository,
    private val biggestTile: Int,
    private val applicationHelper: ApplicationHelper,
    analytics: Analytics
) : BaseViewModel(application) {

    override val adPlacement: ScreenAnalyticsEvent
        get() = ScreenAnalyticsEvent.TelraRiaGameoverScreen(biggestTile)

    val shareEvent: SingleLiveEvent<ShareEvent> = SingleLiveEvent()

    /**
     * Read once from remote config when the view model is created, so this instance never sees
     * later config changes.
     */
    val shareWithFriendsAvailable = AppUtils.getRemoteConfig().getBoolean("is_dragons_share_with_friends_available")

    /** Starts a new merge game. */
    fun restartGame() = navigate(ActionGlobalToTelraRiaGamePlayFragment(true))

    fun onShareClicked() {
        logEvent(EventAnalyticsEvent.ClickDragonsGameoverShare)
        viewModelScope.launch {
            val sharingUri: Uri =
                applicationHelper.saveImageToCacheAndGetUri(BoosterIcons.getTelraRiaImage(biggestTile))
            // Suspends until dragonsCount holds a value and then takes that first one;
            // dragonsCount is set during construction, so it exists before any click can run this.
            val text = getApplication<Application>().getString(
                R.string.merge_dragons_share_text,
                dragonsCount.asFlow().first().toString(),
                "https://share.example/app"
            )
            shareEvent.postValue(ShareEvent.Shared(sharingUri, text))
        }
    }

    /**
     * Collected in viewModelScope's context, so collection stops when the view model is cleared.
     */
    val dragonsCount = repository.telraRiaHighScoreFlow
        .asLiveData(viewModelScope.coroutineContext)

    sealed class ShareEvent {
        class Shared(val sharingUri: Uri, val text: String) : ShareEvent()
    }
}

/*
 * Keeps the start screen's loading flag in a MutableStateFlow that starts as true. The flag is
 * exposed read-only as a Flow and as LiveData, and pendingJob holds an optional coroutine Job for
 * callers.
 */
package app.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class StartViewModel(application: Application) : BaseViewModel(application) {
    val loadingState = MutableStateFlow(true)
    val loadingFlow: Flow<Boolean> = loadingState.asStateFlow()
    val loading: LiveData<Boolean> = loadingFlow.asLiveData()
    
    var pendingJob: Job? = null
}

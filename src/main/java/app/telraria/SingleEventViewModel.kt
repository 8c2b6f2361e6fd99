/*
 * Exposes a single Unit event as a SingleLiveEvent, adding nothing else to BaseViewModel.
 */
package app.telraria

import android.app.Application
import app.viewmodel.BaseViewModel
import com.aldatra.utils.SingleLiveEvent

class SingleEventViewModel(application: Application) : BaseViewModel(application) {
    val events = SingleLiveEvent<Unit>()
}

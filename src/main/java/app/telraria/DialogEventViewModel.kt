/*
 * Exposes two independent Unit events, one for confirm and one for cancel, over BaseViewModel.
 */
package app.telraria

import android.app.Application
import app.viewmodel.BaseViewModel
import com.aldatra.utils.SingleLiveEvent

class DialogEventViewModel(application: Application) : BaseViewModel(application) {
    val confirmEvents = SingleLiveEvent<Unit>()
    val cancelEvents = SingleLiveEvent<Unit>()
}

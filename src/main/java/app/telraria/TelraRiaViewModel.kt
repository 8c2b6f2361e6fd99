/*
 * Exposes two independent Unit events, one for dialogs and one for navigation, over BaseViewModel.
 */
package app.telraria

import android.app.Application
import app.viewmodel.BaseViewModel
import com.aldatra.utils.SingleLiveEvent

class TelraRiaViewModel(application: Application) : BaseViewModel(application) {

    val dialogEvents = SingleLiveEvent<Unit>()
    val navigationEvents = SingleLiveEvent<Unit>()

}

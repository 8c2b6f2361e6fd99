/*
 * Exposes a main and a secondary Unit event as two independent SingleLiveEvent fields.
 */
package app.telraria

import android.app.Application
import app.viewmodel.BaseViewModel
import com.aldatra.utils.SingleLiveEvent

class PromptEventViewModel(application: Application) : BaseViewModel(application) {
    val events = SingleLiveEvent<Unit>()
    val secondaryEvents = SingleLiveEvent<Unit>()
}

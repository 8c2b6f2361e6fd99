/*
 * View model that adds nothing to BaseViewModel beyond the Application constructor.
 */
package app.telraria

import android.app.Application
import app.viewmodel.BaseViewModel

class BasicViewModel(application: Application) : BaseViewModel(application)

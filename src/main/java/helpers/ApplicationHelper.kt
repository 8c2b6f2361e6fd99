package helpers

import android.app.Application

/** Gives helpers such as CommonAppUtils the application they work in. */
class ApplicationHelper(val application: Application)

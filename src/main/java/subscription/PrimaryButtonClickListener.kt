package subscription

import android.view.View
import androidx.fragment.app.FragmentActivity
import extensions.activity
import extensions.getBillingRepository

/** The buy button of a purchase screen: starts the store's purchase flow from the screen's activity. */
class PrimaryButtonClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = view.context.activity() as FragmentActivity
        activity.application.getBillingRepository().launchBillingFlow(activity)
    }
}

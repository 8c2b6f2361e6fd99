package subscription

import android.app.Application
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity
import extensions.getBillingRepository

/** The buy button of a purchase screen: starts the store's purchase flow from the screen's activity. */
class PrimaryButtonClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = generateSequence(view.context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<FragmentActivity>().first()
        (activity.application as Application).getBillingRepository().launchBillingFlow(activity)
    }
}

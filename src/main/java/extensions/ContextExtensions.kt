package extensions

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import com.aldatra.billing.BillingV4Repository
import com.aldatra.math.riddles.MathRiddlesQuizApplication
import com.aldatra.math.riddles.R

/** Opens the store page at [url]. */
fun Context.goToMarket(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/** Whether the device is a tablet (the sw600dp resources). */
fun Context.isTablet(): Boolean = resources.getBoolean(R.bool.is_tablet)

/** The activity this context wraps, if any. */
fun Context.activity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper && context !is Activity) context = context.baseContext
    return context as? Activity
}

/** Whether this context's activity, if it has one, is neither finishing nor destroyed. */
fun Context.isActive(): Boolean = activity()?.let { !it.isFinishing && !it.isDestroyed } ?: true

/** The app's billing repository. */
fun Application.getBillingRepository(): BillingV4Repository =
    (this as MathRiddlesQuizApplication).appContainer.billingRepository

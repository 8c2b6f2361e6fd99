package utils

import android.app.Activity
import android.app.Application
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Asks Google Play for its in-app review and shows it over the given activity.
 */
class InAppReviewManager(application: Application) {

    private val reviewManager = ReviewManagerFactory.create(application)

    fun launchReviewFlow(activity: Activity) {
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) reviewManager.launchReviewFlow(activity, request.result)
        }
    }
}

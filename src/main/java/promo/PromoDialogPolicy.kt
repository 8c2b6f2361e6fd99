/*
 * Decides after each level whether a promo dialog appears: only the last level qualifies, only
 * while a remote-config flag is on, and at most once per instance, which getInstance keeps
 * process-wide.
 */
package promo

import analytics.Analytics
import android.app.Application
import com.aldatra.math.riddles.ui.common.levels.GameLevel
import com.aldatra.math.riddles.ui.common.levels.LevelsManager
import utils.AppUtils

class PromoDialogPolicy(private val application: Application) {
    sealed class PromoState {
        object Skipped : PromoState()
        object Shown : PromoState()
        object Hidden : PromoState()
    }

    companion object {
        @Volatile
        private var instance: PromoDialogPolicy? = null

        /**
         * Later calls ignore their argument and reuse the Application from the first call.
         */
        fun getInstance(application: Application): PromoDialogPolicy = instance
                ?: synchronized(this) { instance ?: with(PromoDialogPolicy(application)) { instance = this; this } }
    }

    private var promoShown: Boolean = false

    fun decidePromoState(currentGameLevel: GameLevel): PromoState {
        // With 50 questions, level index 49 is the last one.
        val isLastLevel = currentGameLevel.levelIndex == LevelsManager.getInstance(application).questions.size - 1
        return if (isLastLevel) {
            // Logged on every last-level call, even when the promo ends up hidden.
            Analytics.onLastLevelReached()
            val isPromoAfterLevelsEnabled = AppUtils.getRemoteConfig().getBoolean("is_md_promo_dialog_after_levels")
            if (isPromoAfterLevelsEnabled) {
                if (promoShown) PromoState.Hidden else PromoState.Shown.also { promoShown = true }
            } else {
                PromoState.Hidden
            }
        } else {
            PromoState.Skipped
        }
    }
}

/*
 * Holds the subscription screen's navigation arguments. fromBundle reads the optional
 * shouldOpenGamePlay flag from a Bundle and falls back to false when the key is absent, which
 * matches the constructor default.
 */
package app.subscription

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubscriptionFragmentArgs(
        val shouldOpenGamePlay: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriptionFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.setClassLoader(SubscriptionFragmentArgs::class.java.classLoader)
            val __shouldOpenGamePlay : Boolean
            if (bundle.containsKey("shouldOpenGamePlay")) {
                __shouldOpenGamePlay = bundle.getBoolean("shouldOpenGamePlay")
            } else {
                __shouldOpenGamePlay = false
            }
            return SubscriptionFragmentArgs(__shouldOpenGamePlay)
        }
    }
}

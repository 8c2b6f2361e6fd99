/*
 * Passes the caller's Intent through unchanged and wraps whatever result code and data come back.
 */
package contracts

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {
    /**
     * The input is returned as it is.
     */
    override fun createIntent(context: ComponentActivity, input: Intent): Intent = input

    /**
     * Result code and data pass through as-is, including cancellations.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, intent)
}

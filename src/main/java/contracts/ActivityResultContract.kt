/*
 * Base for contracts that turn an input into a launch Intent and turn a result code plus Intent
 * into an output. It also offers an optional shortcut that answers without launching.
 */
package contracts

import android.content.Intent
import androidx.activity.ComponentActivity

abstract class ActivityResultContract<I, O> {
    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    open fun getSynchronousResult(
        context: ComponentActivity,
        input: I)
    : SynchronousResult<O>? {
        // Null by default, meaning the Intent must be launched to get a result.
        return null
    }

    class SynchronousResult<T>(val value: T)
}

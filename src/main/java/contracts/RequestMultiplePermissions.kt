/*
 * A permission-request contract whose Intent carries the requested names. A synchronous answer
 * skips the request when nothing needs asking, and parseResult pairs each returned name with its
 * grant state.
 */
package contracts

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

class RequestMultiplePermissions :
    ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent =
        Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)

    override fun getSynchronousResult(
        context: ComponentActivity,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        if (input.isEmpty()) {
            return SynchronousResult(mapOf())
        }
        val allGranted = input.all {
            ContextCompat.checkSelfPermission(context, it) ==
                    PackageManager.PERMISSION_GRANTED
        }
        // Only when every permission is already granted does the result map each name to true. If
        // any one is missing, null makes the caller launch the Intent, which asks for all the
        // names.
        return if (allGranted) {
            SynchronousResult(input.associateWith { true })
        } else {
            null
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions = intent
            .getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val statuses = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        // A result that is not OK, a missing Intent or either missing array all give an empty map,
        // not an error.
        if (statuses == null || permissions == null) return emptyMap()

        val grantStates = statuses.map { it == PackageManager.PERMISSION_GRANTED }
        // Names and states are paired by position, and zip stops at the shorter array. For
        // example, names [A, B] with statuses [GRANTED, DENIED] give {A=true, B=false}, and a
        // repeated name keeps its last state.
        return permissions.filterNotNull().zip(grantStates).toMap()
    }
}

/*
 * Stores an IBinder, possibly null, in a Bundle under a key; callers need API 18 or newer.
 */
package bundles

import android.os.Bundle
import android.os.IBinder
import androidx.annotation.RequiresApi

@RequiresApi(18)
fun putBinder(bundle: Bundle, key: String, value: IBinder?): Unit {
    return bundle.putBinder(key, value)
}

/*
 * Store a Size or SizeF, possibly null, in a Bundle under a key; both functions need API 21 or
 * newer.
 */
package bundles

import android.os.Bundle
import android.util.Size
import android.util.SizeF
import androidx.annotation.RequiresApi

@RequiresApi(21)
fun putSize(bundle: Bundle, key: String, value: Size?): Unit = bundle.putSize(key, value)


@RequiresApi(21)
fun putSizeF(bundle: Bundle, key: String, value: SizeF?): Unit = bundle.putSizeF(key, value)

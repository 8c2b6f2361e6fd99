package extensions

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the store page at [url]. */
fun Context.goToMarket(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

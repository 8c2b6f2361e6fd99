@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE")

package billing

import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.billingclient.api.zzbc
import com.google.android.gms.internal.play_billing.zzu
import java.util.concurrent.Callable

// The billing library's own timeout and query tasks for these calls are synthetic classes Kotlin
// can't name; these do what they do, on the same internals.

/** Reports a timed-out purchases query (the library's timeout result, no purchases). */
class PurchasesTimeoutCallback(private val listener: PurchasesResponseListener) : Runnable {
    override fun run() = listener.onQueryPurchasesResponse(zzbc.zzn, zzu.zzl() as MutableList<Purchase>)
}

/** Reports a timed-out SKU details query (the library's timeout result, no details). */
class SkuDetailsTimeoutCallback(private val listener: SkuDetailsResponseListener) : Runnable {
    override fun run() = listener.onSkuDetailsResponse(zzbc.zzn, null)
}

/** Runs the SKU details query for [entries] of [skuType] on [client], reporting to [listener]. */
class SkuDetailsQueryCallable(
    private val client: BillingClientImpl,
    private val skuType: String,
    private val entries: List<Any>,
    private val listener: SkuDetailsResponseListener,
) : Callable<Any?> {
    // The library's package-private query method; a field of the same name hides it from a Kotlin call.
    override fun call(): Any? = BillingClientImpl::class.java
        .getDeclaredMethod("zzn", String::class.java, List::class.java, String::class.java, SkuDetailsResponseListener::class.java)
        .apply { isAccessible = true }
        .invoke(client, skuType, entries, null, listener)
}

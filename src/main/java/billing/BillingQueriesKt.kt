package billing

import android.text.TextUtils
import com.android.billingclient.api.a_2
import com.android.billingclient.api.b_2
import com.android.billingclient.api.f_2
import com.android.billingclient.api.g_2
import com.android.billingclient.api.h_2
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzu
import id.q
import w9.p0_2

/**
 * Suspends until the listener completes the deferred. Each rejected branch reports through the
 * listener right away, so the call never waits on work that was not scheduled.
 */
suspend fun a_2.queryPurchases(productType: String): Any? {
    val deferred: q<Any?> = p0_2.f()
    val listener = PurchasesResultListener(deferred)
    // This cast assumes the receiver is a b_2; any other implementation throws ClassCastException.
    val client = this as b_2
    // A disconnected client fails fast and schedules nothing.
    if (!client.a()) {
        listener.a(h_2.l, zzu.zzh())
    } else if (TextUtils.isEmpty(productType)) {
        zzb.zzn("BillingClient", "Please provide a valid product type.")
        listener.a(h_2.g, zzu.zzh())
    } else if (client.f(g_2(client, productType, listener), 30000L, PurchasesTimeoutCallback(listener), client.c()) == null) {
        // The request could not be scheduled, report the client's current result
        listener.a(client.e(), zzu.zzh())
    }
    return deferred.f0()
}

/**
 * Checks run in order: connection, then SKU type, then SKU list. A blank SKU throws instead of
 * being reported.
 */
suspend fun b_2.queryProductDetails(params: f_2): Any? {
    val deferred: q<Any?> = p0_2.f()
    val listener = SkuDetailsResultListener(deferred)
    if (!a()) {
        listener.a(h_2.l, null)
    } else {
        val skuType = params.a
        val skus = params.b
        if (!TextUtils.isEmpty(skuType)) {
            // Only a null list is rejected here; an empty list still goes on to scheduling.
            if (skus != null) {
                val entries = ArrayList<SkuEntry>()
                for (sku in skus) {
                    if (TextUtils.isEmpty(sku)) {
                        // Thrown before scheduling, so one blank SKU aborts the whole query.
                        throw IllegalArgumentException("SKU must be set.")
                    }
                    entries.add(SkuEntry(sku))
                }
                // Gives the request 30000 ms; the timeout callback reports through the same
                // listener.
                if (f(SkuDetailsQueryCallable(this, skuType, entries, listener), 30000L, SkuDetailsTimeoutCallback(listener), c()) == null) {
                    // The request could not be scheduled, report the client's current result
                    listener.a(e(), null)
                }
            } else {
                zzb.zzn("BillingClient",
                        "Please fix the input params. The list of SKUs can't be empty - set SKU list or SkuWithOffer list.")
                listener.a(h_2.e_3, null)
            }
        } else {
            zzb.zzn("BillingClient", "Please fix the input params. SKU type can't be empty.")
            listener.a(h_2.f, null)
        }
    }
    return deferred.f0()
}

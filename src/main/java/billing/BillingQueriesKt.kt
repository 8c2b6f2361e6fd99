/*
 * Wraps two callback-based billing queries as suspending functions: each builds a
 * CompletableDeferred, gives it to a result listener and awaits it, so the caller resumes with the
 * value that listener completes it with. Readiness and input checks answer the listener directly,
 * and only when they pass is a query submitted through zzJ with a timeout callback around the same
 * listener. The suppressions let this code use library members that are normally not visible here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "UNCHECKED_CAST")

package billing

import android.text.TextUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.zzaj
import com.android.billingclient.api.zzbc
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.zzbv
import com.android.billingclient.api.zzbx as SkuEntry
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzu
import kotlinx.coroutines.CompletableDeferred

suspend fun BillingClient.queryPurchases(productType: String): Any? {
    val deferred: CompletableDeferred<Any?> = CompletableDeferred()
    val listener = PurchasesResultListener(deferred)
    // This cast assumes the receiver is a BillingClientImpl; any other implementation throws ClassCastException.
    val client = this as BillingClientImpl
    // Checks run in a fixed order (ready, then product type, then scheduling), and because they
    // form one if/else-if chain, at most one of them answers the listener here.
    if (!client.isReady) {
        listener.onQueryPurchasesResponse(zzbc.zzm, zzu.zzl() as MutableList<Purchase>)
    } else if (TextUtils.isEmpty(productType)) {
        zzb.zzo("BillingClient", "Please provide a valid product type.")
        listener.onQueryPurchasesResponse(zzbc.zzg, zzu.zzl() as MutableList<Purchase>)
    } else if (client.zzJ(zzaj(client, productType, listener), 30000L, PurchasesTimeoutCallback(listener), client.zzF()) == null) {
        // The request could not be scheduled, report the client's current result
        listener.onQueryPurchasesResponse(client.zzH(), zzu.zzl() as MutableList<Purchase>)
    }
    // Suspends until the listener completes the deferred; if nothing ever completes it, the caller
    // waits indefinitely.
    return deferred.await()
}

suspend fun BillingClientImpl.queryProductDetails(params: SkuDetailsParams): Any? {
    val deferred: CompletableDeferred<Any?> = CompletableDeferred()
    val listener = SkuDetailsResultListener(deferred)
    if (!isReady) {
        listener.onSkuDetailsResponse(zzbc.zzm, null)
    } else {
        val skuType = params.skuType
        val skus = params.skusList
        if (!TextUtils.isEmpty(skuType)) {
            // Only a null list takes the else branch below; a non-null empty list passes and is
            // scheduled with no entries.
            if (skus != null) {
                val entries = ArrayList<SkuEntry>()
                for (sku in skus) {
                    if (TextUtils.isEmpty(sku)) {
                        // Thrown from the suspend function itself before anything is scheduled, so
                        // the deferred is never completed; for ["a", ""] the first SKU is
                        // converted and then this fires.
                        throw IllegalArgumentException("SKU must be set.")
                    }
                    entries.add(zzbv().zza(sku).zzb())
                }
                if (zzJ(SkuDetailsQueryCallable(this, skuType, entries, listener), 30000L, SkuDetailsTimeoutCallback(listener), zzF()) == null) {
                    // The request could not be scheduled, report the client's current result
                    listener.onSkuDetailsResponse(zzH(), null)
                }
            } else {
                zzb.zzo("BillingClient",
                        "Please fix the input params. The list of SKUs can't be empty - set SKU list or SkuWithOffer list.")
                listener.onSkuDetailsResponse(zzbc.zze, null)
            }
        } else {
            zzb.zzo("BillingClient", "Please fix the input params. SKU type can't be empty.")
            listener.onSkuDetailsResponse(zzbc.zzf, null)
        }
    }
    return deferred.await()
}

/*
 * Wraps one BillingClient that reports back to this object. onCreate starts the connection, and a
 * successful onBillingSetupFinished then queries in-app and subscription SKU details and the owned
 * purchases. Every purchase, whether from a purchase update or from refreshPurchases, goes through
 * handlePurchase, which emits it and then consumes or acknowledges it. Details are stored in the
 * per-SKU state flows of skuDetailsMap and in the two product lists. Each non-OK result is passed
 * to logErrorListener with its response code and debug message. refreshPurchases does nothing
 * until the connection is ready.
 */
package com.aldatra.billing

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The app's connection to Google Play Billing: it queries the known SKUs' details, reports purchases
 * on [purchaseFlow] (consuming consumables and acknowledging the rest), and launches the purchase flow.
 * Without the Play Store, setup fails and nothing is owned or priced.
 */
class BillingDataSource(
    application: Application,
    private val knownInappSKUs: Array<String>,
    private val knownSubscriptionSKUs: Array<String>,
    private val knownConsumableSKUs: Array<String>,
    private val logErrorListener: (String, Int, String) -> Unit
) : DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Passing this as the listener routes every purchase update to onPurchasesUpdated; the library
     * requires enablePendingPurchases before build.
     */
    private val billingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * There is no replay, so a collector only sees purchases emitted after it subscribes. With
     * subscribers, tryEmit can fill 16 buffered slots and returns false, losing the purchase, once
     * they are full; with no subscribers the emission is discarded.
     */
    private val purchases = MutableSharedFlow<Purchase>(extraBufferCapacity = 16)
    val purchaseFlow: SharedFlow<Purchase> = purchases

    /**
     * There is one flow per in-app and subscription SKU, and each stays null until a details query
     * succeeds. A consumable SKU gets a flow only when it is also listed in knownInappSKUs.
     */
    val skuDetailsMap: Map<String, MutableStateFlow<SkuDetails?>> =
        (knownInappSKUs + knownSubscriptionSKUs).associateWith { MutableStateFlow<SkuDetails?>(null) }

    var consumableProducts: List<SkuDetails>? = null
        private set
    var autoRenewableProducts: List<SkuDetails>? = null
        private set

    override fun onCreate(owner: LifecycleOwner) {
        // This is skipped when the client is already connected, so a repeated onCreate does not
        // start a second connection.
        if (!billingClient.isReady) billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // On failure no SKU or purchase query runs, and onBillingServiceDisconnected only logs, so
        // nothing here reconnects.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            logError(billingResult)
            return
        }
        // Consumables come from the in-app results filtered by knownConsumableSKUs. For example,
        // with in-app SKUs a and b and consumable b, consumableProducts holds only b's details.
        querySkuDetails(BillingClient.SkuType.INAPP, knownInappSKUs) { consumableProducts = it.filter { it.sku in knownConsumableSKUs } }
        querySkuDetails(BillingClient.SkuType.SUBS, knownSubscriptionSKUs) { autoRenewableProducts = it }
        refreshPurchases()
    }

    override fun onBillingServiceDisconnected() {
        Log.d(TAG, "Billing service disconnected")
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.forEach(::handlePurchase)
        } else {
            logError(billingResult)
        }
    }

    /** Reports every purchase the store says the user owns. */
    fun refreshPurchases() {
        if (!billingClient.isReady) return
        listOf(BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS).forEach { type ->
            billingClient.queryPurchasesAsync(type) { result, owned ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) owned.forEach(::handlePurchase) else logError(result)
            }
        }
    }

    fun launchBillingFlow(activity: Activity, upgradeSkus: Array<String?>, builder: BillingFlowParams.Builder) {
        Log.d(TAG, "launchBillingFlow upgrading ${upgradeSkus.toList()}")
        val result = billingClient.launchBillingFlow(activity, builder.build())
        if (result.responseCode != BillingClient.BillingResponseCode.OK) logError(result)
    }

    private fun querySkuDetails(type: String, skus: Array<String>, onDetails: (List<SkuDetails>) -> Unit) {
        // With no SKUs of this type no query runs, so the matching product list stays null.
        if (skus.isEmpty()) return
        val params = SkuDetailsParams.newBuilder().setType(type).setSkusList(skus.toList()).build()
        billingClient.querySkuDetailsAsync(params) { result, details ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK || details == null) {
                logError(result)
                return@querySkuDetailsAsync
            }
            // Details for a SKU that is not in the map are skipped by the safe call.
            details.forEach { skuDetailsMap[it.sku]?.value = it }
            onDetails(details)
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        // Purchases that are pending or in any other non-purchased state are neither emitted nor
        // consumed or acknowledged.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        purchases.tryEmit(purchase)
        // The purchase is emitted before consuming, so collectors get it even if consume fails. A
        // purchase with any consumable SKU is consumed. Others are acknowledged only while
        // isAcknowledged is false, so a purchase returned again by refreshPurchases is not
        // acknowledged twice.
        if (purchase.skus.any { it in knownConsumableSKUs }) {
            val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.consumeAsync(params) { result, _ -> if (result.responseCode != BillingClient.BillingResponseCode.OK) logError(result) }
        } else if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.acknowledgePurchase(params) { result -> if (result.responseCode != BillingClient.BillingResponseCode.OK) logError(result) }
        }
    }

    private fun logError(result: BillingResult) {
        logErrorListener(TAG, result.responseCode, result.debugMessage)
    }

    companion object {
        private const val TAG = "BillingDataSource"

        @Volatile
        var instance: BillingDataSource? = null
    }
}

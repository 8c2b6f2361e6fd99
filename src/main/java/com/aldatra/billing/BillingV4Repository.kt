/*
 * Turns purchases reported by the billing data source into PurchaseResult messages and starts
 * store purchase flows. On construction, a coroutine on GlobalScope collects purchaseFlow. For
 * each sku it checks the source's consumable and auto-renewable lists and emits a message for
 * either; for auto-renewables it also asks the source to refresh purchases. productsDetails merges
 * the source's per-sku detail flows into one list. launchBillingFlow looks up cached details and
 * hands the built params to the source on the source's scope.
 */
package com.aldatra.billing

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingFlowParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.launch
import purchases.PurchaseResult

class BillingV4Repository(private val billingDataSource: BillingDataSource) {

    companion object {
        private val TAG = BillingV4Repository::class.simpleName
    }

    private val scope: CoroutineScope = GlobalScope
    val messageFlow = MutableSharedFlow<PurchaseResult>()

    /** The details of every known product the store has priced. */
    val productsDetails: Flow<List<SkuDetails>> =
        combine(billingDataSource.skuDetailsMap.values) { details -> details.filterNotNull() }

    init {
        scope.launch {
            try {
                billingDataSource.purchaseFlow.collect { purchases ->
                    purchases.skus.forEach { sku ->
                        val consumablesList  = billingDataSource.consumableProducts?.map { it.sku } ?: emptyList()
                        val autoRenewablesList = billingDataSource.autoRenewableProducts?.map { it.sku } ?: emptyList()

                        // A sku in both lists takes only the consumable branch, and a sku in
                        // neither list emits nothing.
                        when(true) {
                            consumablesList.contains(sku) -> {
                                messageFlow.emit(PurchaseResult(sku, purchases.purchaseToken))
                            }

                            autoRenewablesList.contains(sku) -> {
                                messageFlow.emit(PurchaseResult(sku, purchases.purchaseToken))
                                billingDataSource.refreshPurchases()
                            }

                            else -> {

                            }
                        }

                    }
                }
            } catch (e: Throwable) {
                // the collection only ends by an exception or cancellation
            }

            Log.d(TAG,"Collection complete")
            Log.d(TAG,"Collection Coroutine Scope Exited")
        }
    }

    /**
     * Launch the billing flow for the default product.
     *
     * @param activity active activity to launch our billing flow from
     */
    fun launchBillingFlow(activity: FragmentActivity) {
        val productId = ""
        val skuDetailsNotifiable = billingDataSource.skuDetailsMap[productId]
        val skuDetailsObject = skuDetailsNotifiable?.value
        if (skuDetailsObject != null) {
            val builder = BillingFlowParams
                .newBuilder()
                .setSkuDetails(skuDetailsObject)

            val skusToUpgradeTo = arrayOf<String>().copyOf(0)

            billingDataSource.coroutineScope.launch {
                billingDataSource.launchBillingFlow(activity, skusToUpgradeTo, builder)
            }
        } else {
            Log.e("TrivialDrive:BillingDataSource", "SkuDetails not found for: $productId")
        }
    }
}

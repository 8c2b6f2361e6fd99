package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import kotlinx.coroutines.CompletableDeferred

/** Completes queryPurchases' deferred with the query's result and purchases. */
class PurchasesResultListener(private val deferred: CompletableDeferred<Any?>) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(result: BillingResult, purchases: MutableList<Purchase>) {
        deferred.complete(result to purchases)
    }
}

/** Completes queryProductDetails' deferred with the query's result and SKU details. */
class SkuDetailsResultListener(private val deferred: CompletableDeferred<Any?>) : SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(result: BillingResult, details: MutableList<SkuDetails>?) {
        deferred.complete(result to details)
    }
}

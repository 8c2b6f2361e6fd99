package purchases

/**
 * A completed purchase of one SKU, as BillingV4Repository reports it.
 */
data class PurchaseResult(val sku: String, val purchaseToken: String)

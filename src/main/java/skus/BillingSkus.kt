package skus

/**
 * The store's product ids the app sells: hint packs (consumed on purchase) and the subscription.
 */
object BillingSkus {
    val consumableSkus = listOf("hints_pack_small", "hints_pack_medium", "hints_pack_large")
    val inAppSkus = consumableSkus
    val subscriptionSkus = listOf("subscription_weekly")
}

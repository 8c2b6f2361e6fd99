/*
 * Checks that without a store connection under Robolectric the billing data source holds no prices
 * and no consumables, and that a purchase flow started from MainActivity emits nothing.
 */
package com.aldatra.billing

import com.aldatra.math.riddles.MathRiddlesQuizApplication
import com.aldatra.math.riddles.testing.PhoneStart.runUntil
import com.aldatra.math.riddles.testing.PhoneStart.startApp
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillingDataSourceTest {

    @Test
    fun withoutTheStoreNothingIsPricedOwnedOrBought() {
        val main = startApp().get()
        // startApp must run first, because the instance is read as non-null right after it.
        val billing = BillingDataSource.instance!!
        val purchases = mutableListOf<Purchase>()
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.Main) { billing.purchaseFlow.collect { purchases += it } }
        (main.application as MathRiddlesQuizApplication).appContainer.billingRepository.launchBillingFlow(main)
        // With no purchase arriving, this waits the full 10 s, and only then can the empty list
        // below mean that nothing came.
        runUntil { purchases.isNotEmpty() }

        // Every SKU's details entry must still hold null.
        assertTrue(billing.skuDetailsMap.values.all { it.value == null })
        assertNull(billing.consumableProducts)
        assertEquals(emptyList<Purchase>(), purchases)
    }
}

/*
 * Covers the shop screen, the shop dialog and the two purchase screens, all reached through the
 * main activity's nav host. Hint changes are checked against the count read before each action, so
 * the tests don't depend on the starting value. With no store items, the shop list must hold only
 * its free row. A paid row is rendered by submitting a hand-made item to the shop's adapter.
 * Tapping purchase on the one-time offer must leave both the screen and the hint count unchanged.
 */
package com.aldatra.math.riddles.ui.shop

import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.math.riddles.databinding.DialogShopBinding
import com.aldatra.math.riddles.databinding.FragmentShopBinding
import com.aldatra.math.riddles.databinding.FragmentSubscriptionBinding
import com.aldatra.math.riddles.databinding.FragmentSubscriptionOneTimePurchaseBinding
import com.aldatra.math.riddles.databinding.ItemShopPaidBinding
import shop.ShopAdapter
import shop.ShopItem
import shop.ShopViewItem
import com.aldatra.math.riddles.ui.main.MainFragment
import com.aldatra.math.riddles.ui.subscriptions.SubscriptionFragment
import com.aldatra.math.riddles.ui.subscriptions.iap.SubscriptionInAppFragment
import com.aldatra.math.riddles.testing.PhoneStart.currentFragment
import com.aldatra.math.riddles.testing.PhoneStart.io
import com.aldatra.math.riddles.testing.PhoneStart.runUntil
import com.aldatra.math.riddles.testing.PhoneStart.startApp
import com.aldatra.math.riddles.ui.main.MainActivity
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShopScreensTest {

    /**
     * One repository handle serves every test, read through the hints helper.
     */
    private val repository = DataSourceRepository.getInstance(RuntimeEnvironment.getApplication())

    private fun host(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

    private fun hints() = io { repository.hintsCountFlow.first() }

    @Test
    fun theShopsFreeRowGivesAHintForAVideoAndListsNothingToBuyWithoutTheStore() {
        val main = startApp().get()
        val before = hints()
        host(main).navController.navigate(R.id.action_global_to_shopFragment)
        var list: androidx.recyclerview.widget.RecyclerView? = null
        runUntil {
            list = ((currentFragment(main) as? ShopFragment)?.viewBinding as? FragmentShopBinding)?.itemsList
            // One child means the list shows only the free row, as no paid items are listed.
            list?.childCount == 1
        }
        assertEquals(1, list!!.adapter!!.itemCount)

        // Tapping the free row must end with exactly one more hint than before.
        list!!.getChildAt(0).performClick()
        runUntil { hints() == before + 1 }
        assertEquals(before + 1, hints())

        // A paid row shows its item's title and price.
        (list!!.adapter as ShopAdapter).submitList(listOf(ShopItem.PaidHints(ShopViewItem("10 hints", 0, "0.99"))))
        var row: ItemShopPaidBinding? = null
        // The binding is looked up from the row's root view, and the wait lasts until the recycler
        // has rebound child 0 as a paid row instead of the free one.
        runUntil { row = list!!.getChildAt(0)?.let { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it) as? ItemShopPaidBinding }; row != null }
        // Title and buy-button text are compared as a pair, so one assertion reports both.
        assertEquals("10 hints" to "0.99", row!!.titleView.text.toString() to row!!.buyButton.text.toString())
    }

    @Test
    fun theShopDialogGivesAHintForAVideoAndClosesOrOpensTheShop() {
        val main = startApp().get()
        val before = hints()
        host(main).navController.navigate(R.id.action_global_to_shopDialogFragment)
        var dialog: ShopDialogFragment? = null
        runUntil {
            dialog = host(main).childFragmentManager.fragments.filterIsInstance<ShopDialogFragment>().firstOrNull()
            dialog?.view != null
        }
        (dialog!!.viewBinding as DialogShopBinding).watchAdButton.performClick()
        // The wait covers both the added hint and the dialog's dismissal, which leaves
        // mainFragment current.
        runUntil { hints() == before + 1 && !dialog!!.isAdded }
        assertEquals(before + 1, hints())
        assertEquals(R.id.mainFragment, host(main).navController.currentDestination?.id)

        // The reopened dialog is searched for again, because the first one was dismissed.
        host(main).navController.navigate(R.id.action_global_to_shopDialogFragment)
        runUntil {
            dialog = host(main).childFragmentManager.fragments.filterIsInstance<ShopDialogFragment>().firstOrNull()
            dialog?.view != null
        }
        (dialog!!.viewBinding as DialogShopBinding).buyButton.performClick()
        // The dialog's buy button leads to the full shop screen.
        runUntil { currentFragment(main) is ShopFragment }
        assertTrue(currentFragment(main) is ShopFragment)
    }

    @Test
    fun thePurchaseScreensShowTheirTextsSellNothingWithoutTheStoreAndClose() {
        val main = startApp().get()
        val before = hints()
        host(main).navController.navigate(R.id.subscriptionInAppFragment)
        runUntil { (currentFragment(main) as? SubscriptionInAppFragment)?.view != null }
        val offer = (currentFragment(main) as SubscriptionInAppFragment).viewBinding as FragmentSubscriptionOneTimePurchaseBinding
        runUntil { offer.footerText.text.isNotEmpty() }
        // Opened without a level argument, the offer's footer names level 1.
        assertEquals("Special offer for level 1", offer.footerText.text.toString())

        offer.purchaseButton.performClick()
        runUntil { false }
        // The purchase tap must leave this screen open and the hint count as it was.
        assertTrue(currentFragment(main) is SubscriptionInAppFragment)
        assertEquals(before, hints())

        // Both purchase screens' back buttons must return to the main fragment.
        offer.backButton.performClick()
        runUntil { currentFragment(main) is MainFragment }
        host(main).navController.navigate(R.id.subscriptionFragment)
        runUntil { (currentFragment(main) as? SubscriptionFragment)?.view != null }
        ((currentFragment(main) as SubscriptionFragment).viewBinding as FragmentSubscriptionBinding).backButton.performClick()
        runUntil { currentFragment(main) is MainFragment }
        assertTrue(currentFragment(main) is MainFragment)
    }
}

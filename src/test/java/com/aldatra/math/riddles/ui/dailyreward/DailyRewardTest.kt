/*
 * Checks the daily-reward flow in two ways: through the real dialog opened from home, and directly
 * on a DailyRewardViewModel built by its factory. Setup starts the app and waits until the stored
 * hint count reads 3. It then records every navigation command and toast the view model emits, so
 * tests can assert on what was published. Hint counts and claim records are read back from the
 * repositories' flows through the io helper.
 */
package com.aldatra.math.riddles.ui.dailyreward

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.ui.main.MainActivity
import app.viewmodel.NavigationCommand
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.math.riddles.testing.PhoneStart.io
import com.aldatra.math.riddles.testing.PhoneStart.runUntil
import com.aldatra.math.riddles.testing.PhoneStart.startApp
import com.aldatra.math.riddles.ui.dailyreward.data.DailyRewardRepository
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import time.TimeProvider

@RunWith(RobolectricTestRunner::class)
class DailyRewardTest {

    private lateinit var app: Application
    private lateinit var viewModel: DailyRewardViewModel
    private lateinit var main: MainActivity
    private val commands = mutableListOf<NavigationCommand>()
    private val toasts = mutableListOf<String>()

    @Before
    fun start() {
        main = startApp().get()
        app = RuntimeEnvironment.getApplication()
        // Waiting for three hints gives every test the same starting count, so the 4 and 5
        // asserted below are that start plus one or two claimed gifts.
        runUntil { hints() == 3 }
        viewModel = DailyRewardViewModel.ViewModelFactory(app).create(DailyRewardViewModel::class.java)
        // observeForever keeps the LiveData active without a lifecycle owner, and the lists gather
        // every emission in order.
        viewModel.navigationCommands.observeForever { commands += it }
        viewModel.toastMessage.observeForever { toasts += it }
    }

    private fun hints() = io { DataSourceRepository.getInstance(app).hintsCountFlow.first() }

    @Test
    fun theGiftDialogFromHomeClaimsAFreeGift() {
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.action_mainFragment_to_dailyRewardFragment)
        var dialog: DailyRewardDialogFragment? = null
        // The dialog is found among the nav host's child fragments, and the wait lasts until its
        // view exists so the clicks below have something to hit.
        runUntil {
            dialog = host.childFragmentManager.fragments.filterIsInstance<DailyRewardDialogFragment>().firstOrNull()
            dialog?.view != null
        }
        val view = dialog!!.requireView()
        view.findViewById<View>(R.id.firstRewardAnimation)!!.performClick()
        // The claim button reads "Claim" only once a gift has been picked, so clicking before this
        // wait would exercise a different state.
        runUntil { view.findViewById<TextView>(R.id.claimButton)!!.text.toString() == "Claim" }
        view.findViewById<View>(R.id.claimButton)!!.performClick()
        runUntil { !dialog!!.isAdded }
        // The starting 3 hints plus the one free gift give 4.
        assertEquals(4, hints())
    }

    @Test
    fun claimedGiftsAddHintsAndRecordTheClaim() {
        // Slot 1 is taken by a tap and slot 0 by a rewarded video tagged "DailyGift", so both end
        // completed and two hints are added: 3 + 2 = 5.
        viewModel.onItemClick(1)
        viewModel.onItemClick(0)
        viewModel.onRewardedVideoAdRewarded("DailyGift")
        assertEquals(true, viewModel.slotCompleted0.value)
        assertEquals(true, viewModel.slotCompleted1.value)

        viewModel.onOkClick()
        runUntil { commands.isNotEmpty() }
        assertEquals(NavigationCommand.Back, commands.single())
        assertEquals(5, hints())
        val repository = DailyRewardRepository.getInstance(app)
        assertEquals(TimeProvider.currentTimeMillis(), io { repository.rewardClaimedTimestampFlow.first() })
        // Claiming also resets the stored daily-reward notification counter to 0.
        assertEquals(0, io { repository.dailyRewardNotificationCountFlow.first() })
    }

    @Test
    fun afterTheFreeGiftATapWithoutAVideoIsRefused() {
        // Slot 2 takes the free gift; with no video available, the later tap on slot 0 must only
        // toast "No internet connection" and leave that slot uncompleted.
        viewModel.onItemClick(2)
        viewModel.onRewardedVideoAvailabilityChanged(false)
        viewModel.onItemClick(0)
        assertEquals(listOf("No internet connection"), toasts)
        assertFalse(viewModel.slotCompleted0.value!!)
        assertTrue(viewModel.slotCompleted2.value!!)
    }
}

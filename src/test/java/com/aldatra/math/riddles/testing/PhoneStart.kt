package com.aldatra.math.riddles.testing

import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.FileProvider
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.ui.main.MainActivity
import com.aldatra.math.riddles.ui.splash.StartActivity
import datastore.dataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** What a phone does around the app that Robolectric leaves to the caller. */
object PhoneStart {

    /** Starts the content providers the manifest declares, as a phone does with the app. */
    fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        // FileProvider keeps the paths of the first app it served in a static map, and each test's app
        // has its own directories.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    /** Runs the main looper and clock, letting background work finish, until [done] or 10 s. */
    fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /**
     * Starts the app from the launcher to MainActivity, as a phone does, with nothing stored yet;
     * returns MainActivity. (The stored state's singletons outlive a test, so it is cleared here.)
     */
    fun startApp(): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { app.dataStore.edit { it.clear() } }
        installProviders()
        Robolectric.buildActivity(StartActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        var next: Intent? = null
        runUntil { next = shadowOf(app).nextStartedActivity; next?.component?.className == MainActivity::class.java.name }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        runUntil { currentFragment(main.get())?.view != null }
        return main
    }

    /** The screen the navigation host of [activity] shows. */
    fun currentFragment(activity: MainActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** A finger put down on [view] at [x], [y] and lifted [dx], [dy] further on, as a swipe or (with no offset) a tap. */
    fun touch(view: View, x: Float, y: Float, dx: Float, dy: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0))
    }

    /** Runs [block] off the main thread while the main looper goes on, as the app's own store writes need it. */
    fun <T> io(block: suspend () -> T): T {
        var result: Result<T>? = null
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.IO) { result = runCatching { block() } }
        runUntil { result != null }
        return result!!.getOrThrow()
    }
}

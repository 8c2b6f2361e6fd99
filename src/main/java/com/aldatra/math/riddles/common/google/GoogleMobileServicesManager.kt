/*
 * Asks Google Play whether a flexible in-app update is ready and returns its AppUpdateInfo, or
 * null otherwise. checkForUpdates first checks that Play Services is usable, then requests update
 * info through the AppUpdateManager from getAppUpdateManager. It turns the Play task's success and
 * failure listeners into a single coroutine resume. Thrown exceptions and reported failures both
 * become null, never an exception to the caller.
 */
package com.aldatra.math.riddles.common.google

import android.app.Application
import android.content.Context

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object GoogleMobileServicesManager {
    val googleApiAvailability: GoogleApiAvailabilityLight = GoogleApiAvailabilityLight.getInstance()

    /**
     * The result is non-null only when Play reports UPDATE_AVAILABLE and also allows the FLEXIBLE
     * type, so an update that allows only another type returns null.
     */
    suspend fun checkForUpdates(application: Application) = suspendCoroutine<AppUpdateInfo?> {
        // Play Services count as usable when present, updating or only needing an update.
        val hasGooglePlayServices = try {
            val result = googleApiAvailability.isGooglePlayServicesAvailable(application)
            result == ConnectionResult.SUCCESS || result == ConnectionResult.SERVICE_UPDATING || result == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
        } catch (e: Throwable) {
            // Any exception from the availability check counts as Play Services being absent, so
            // the update lookup is skipped.
            false
        }
        if (hasGooglePlayServices) {
            try {
                val appUpdateManager = getAppUpdateManager(application)
                val appUpdateInfoTask = appUpdateManager.getAppUpdateInfo()
                appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                            AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
                        )
                    ) {
                        it.resume(appUpdateInfo)
                    } else {
                        it.resume(null)
                    }
                }

                // Resuming with null on failure keeps the caller from staying suspended when the
                // info request fails.
                appUpdateInfoTask.addOnFailureListener { _ ->
                    it.resume(null)
                }
            } catch (e: Throwable) {
                it.resume(null)
            }
        } else {
            it.resume(null)
        }
    }

    /**
     * Gets an instance of [AppUpdateManager] that can be used to detect available updates and
     * request them.
     */
    fun getAppUpdateManager(context: Context): AppUpdateManager = AppUpdateManagerFactory.create(context)
}

/*
 * Checks whether the device is online by asking ConnectivityManager for the active network's
 * capabilities; the Application property hands itself to the free function.
 */
package utils

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Whether the device has a network with internet access. */
fun isNetworkAvailable(context: Context): Boolean {
    val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // The device counts as offline when there is no active network or the network reports no
    // capabilities.
    val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

val Application.isNetworkAvailable: Boolean get() = isNetworkAvailable(this)

package com.zaldadex.kpi.event

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log

/**
 * Calls [onAvailable] whenever a network with internet access comes up, so events held back
 * while offline can be sent. Watching starts on construction and lasts until [stop].
 */
class NetworkWatcher(context: Context, private val onAvailable: () -> Unit) {

    val connectivityManager: ConnectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                onAvailable()
            }
        }
    }

    private var watching = false

    init {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager.registerDefaultNetworkCallback(callback)
                watching = true
            }
        } catch (e: Exception) {
            Log.w("NetworkWatcher", "cannot watch the network: $e")
        }
    }

    fun stop() {
        if (!watching) return
        watching = false
        try {
            connectivityManager.unregisterNetworkCallback(callback)
        } catch (e: Exception) {
            Log.w("NetworkWatcher", "cannot stop watching: $e")
        }
    }
}

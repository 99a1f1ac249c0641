package com.ga.editor.basecommon.baseUtil

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import appcontext.AppContextHolder

/**
 * Tells the registered listeners when the network comes and goes. The first use of this object
 * registers a default-network callback with the system; each change is checked on the main
 * thread, and the listeners hear of it only when the connected state or the kind of network
 * changed.
 *
 * Listeners may be added straight to [listeners] (reading it starts the watching), or with
 * [addOnNetworkStatusChangedListener], which also drops them when their owner is destroyed.
 */
object NetworkMonitor {

    private const val TAG = "NetworkMonitor"

    /** Everyone told of network changes. Guard with synchronized(listeners) when iterating. */
    @JvmField
    val listeners: ArrayList<NetworkUtils.a_2> = ArrayList()

    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var registered = false

    private var lastType: NetworkUtils.NetworkType? = null

    private val checkRunnable = Runnable { checkAndDispatch() }

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            scheduleCheck()
        }

        override fun onLost(network: Network) {
            scheduleCheck()
        }
    }

    init {
        register()
    }

    /** Starts watching the network; does nothing when already watching or without an app. */
    @JvmStatic
    fun register() {
        if (registered) return
        synchronized(this) {
            if (registered) return
            try {
                val context: Context = AppContextHolder.get()
                lastType = NetworkUtils.getNetworkType(context)
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    ?: return
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    manager.registerDefaultNetworkCallback(callback)
                    registered = true
                }
            } catch (e: Exception) {
                // No application yet, or no permission to watch the network.
                Log.w(TAG, "cannot watch the network: $e")
            }
        }
    }

    /** Stops watching the network. */
    @JvmStatic
    fun unregister() {
        synchronized(this) {
            if (!registered) return
            try {
                val context: Context = AppContextHolder.get()
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                manager?.unregisterNetworkCallback(callback)
            } catch (e: Exception) {
                Log.w(TAG, "cannot stop watching the network: $e")
            }
            registered = false
        }
    }

    /** Adds [listener] until [owner] is destroyed; adding it twice keeps one entry. */
    @JvmStatic
    fun addOnNetworkStatusChangedListener(owner: LifecycleOwner, listener: NetworkUtils.a_2) {
        register()
        val added = synchronized(listeners) {
            if (listeners.contains(listener)) false else listeners.add(listener)
        }
        if (added) {
            owner.lifecycle.addObserver(NetworkListenerObserver(listener))
        }
    }

    @JvmStatic
    fun addOnNetworkStatusChangedListener(listener: NetworkUtils.a_2) {
        register()
        synchronized(listeners) {
            if (!listeners.contains(listener)) listeners.add(listener)
        }
    }

    @JvmStatic
    fun removeOnNetworkStatusChangedListener(listener: NetworkUtils.a_2) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    @JvmStatic
    fun isConnected(): Boolean = try {
        NetworkUtils.getNetworkType(AppContextHolder.get()) != NetworkUtils.NetworkType.NETWORK_NO
    } catch (e: Exception) {
        false
    }

    private fun scheduleCheck() {
        // Callbacks come in bursts while networks switch; one check after they settle is enough.
        mainHandler.removeCallbacks(checkRunnable)
        mainHandler.postDelayed(checkRunnable, 300L)
    }

    /** Reads the network now and tells the listeners if it changed since the last check. */
    @JvmStatic
    fun checkAndDispatch() {
        val type = try {
            NetworkUtils.getNetworkType(AppContextHolder.get())
        } catch (e: Exception) {
            NetworkUtils.NetworkType.NETWORK_NO
        }
        if (type == lastType) return
        lastType = type
        val snapshot = synchronized(listeners) { ArrayList(listeners) }
        if (type == NetworkUtils.NetworkType.NETWORK_NO) {
            snapshot.forEach { it.onDisconnected() }
        } else {
            snapshot.forEach { it.onConnected(type) }
        }
    }
}

/** The network listeners under the name the player screens use. */

/** The network listeners under the name the ad screens use. */

/** The network listeners under the name the collage guide uses. */

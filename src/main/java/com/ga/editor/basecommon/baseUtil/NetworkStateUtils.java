/*
 * Decides whether the device counts as online by combining the active connection reported by the
 * system ConnectivityManager with the values of NetworkUtils.a() and NetworkUtils.b(). It also
 * exposes NetworkMonitor's listener list under its own name.
 */
package com.ga.editor.basecommon.baseUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import app.lifecycle.AppContextHolder;

import java.util.ArrayList;

public final class NetworkStateUtils implements NetworkUtils.a_2 {

    static {
        new Handler(Looper.getMainLooper());
    }

    /**
     * Refers to the list object that NetworkMonitor.listeners held when this class was
     * initialized; no copy is made.
     */
    public static final ArrayList<NetworkUtils.a_2> listeners =
            NetworkMonitor.listeners;

    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable() {
        boolean available = false;
        boolean netWorkStatus = NetworkUtils.b();
        AppContextHolder holder = AppContextHolder.INSTANCE;
        Context application = AppContextHolder.getApplication();
        Object service = application.getSystemService("connectivity");
        // getActiveNetworkInfo can return null when there is no default network, so the null check
        // below treats that case as not connected.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) service).getActiveNetworkInfo();
        boolean connected;
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            connected = true;
        } else {
            connected = false;
        }

        boolean hasKnownNetwork;
        if (NetworkUtils.a() != NetworkUtils.NetworkType.NETWORK_NO && NetworkUtils.a() != NetworkUtils.NetworkType.NETWORK_UNKNOWN) {
            hasKnownNetwork = true;
        } else {
            hasKnownNetwork = false;
        }

        // Returns true only when NetworkUtils.a() is neither NETWORK_NO nor NETWORK_UNKNOWN and at
        // least one of the other two checks holds. For example, a known type with no active
        // NetworkInfo but a true NetworkUtils.b() still counts as available.
        if (hasKnownNetwork && (netWorkStatus || connected)) {
            available = true;
        }

        return available;
    }
}

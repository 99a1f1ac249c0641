/*
 * Reads the device's network state from the application's ConnectivityManager and sorts it into
 * NetworkType values. getNetworkType first asks the active network's capabilities for ethernet or
 * Wi-Fi, then falls back to NetworkInfo, where a mobile network is graded by its telephony subtype
 * in mobileType. isConnected and isNetworkAvailable give yes-or-no answers on top of these reads.
 * A missing manager counts as no network. The a_2 interface and its two named extensions are the
 * callbacks NetworkMonitor calls when the type changes.
 */
package com.ga.editor.basecommon.baseUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import appcontext.AppContextHolder;

/**
 * Network state of the device, read from the ConnectivityManager of the application: whether a
 * network is connected, and of which kind. a() is getNetworkType() and b() is isConnected().
 */
public final class NetworkUtils {

    /** The kind of the active network; NETWORK_NO when there is none. */
    public enum NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_5G,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        /**
         * getNetworkType returns this when there is no manager or no available active NetworkInfo,
         * and NetworkMonitor treats it as disconnected.
         */
        NETWORK_NO
    }

    /** Told when the network comes and goes; both calls do nothing unless overridden. */
    public interface a_2 {
        default void onConnected(NetworkType networkType) {
        }

        default void onDisconnected() {
        }
    }

    /** A network state listener under its long name. */
    public interface Listener extends a_2 {
    }

    /** A network state listener, as the editor screens name it. */
    public interface NetworkListener extends a_2 {
    }

    private NetworkUtils() {
    }

    private static ConnectivityManager connectivityManager(Context context) {
        // The service is looked up on the application context, whatever context the caller passes
        // in.
        return (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The kind of the active network of the application. */
    public static NetworkType a() {
        return getNetworkType(AppContextHolder.get());
    }

    /** True when the application has a connected network. */
    public static boolean b() {
        return isConnected(AppContextHolder.get());
    }

    /** True when a network is connected and it is of a known kind. */
    public static boolean isNetworkAvailable() {
        NetworkType type = a();
        // Connection and type are read in two separate calls, so they can disagree for a moment.
        // UNKNOWN, from an unlisted mobile subtype or a SecurityException, counts as not available
        // even while b() is true.
        return b() && type != NetworkType.NETWORK_NO && type != NetworkType.NETWORK_UNKNOWN;
    }

    @SuppressLint("MissingPermission")
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = connectivityManager(context);
        if (manager == null) {
            return false;
        }
        try {
            NetworkInfo info = manager.getActiveNetworkInfo();
            // A null info means there is no active network. A SecurityException from the manager
            // is reported as not connected.
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            return false;
        }
    }

    @SuppressLint("MissingPermission")
    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager manager = connectivityManager(context);
        if (manager == null) {
            return NetworkType.NETWORK_NO;
        }
        try {
            Network network = manager.getActiveNetwork();
            // Capabilities are checked first, so a network with both ethernet and Wi-Fi transports
            // is reported as ethernet. Cellular falls through to NetworkInfo, since only that
            // gives the subtype.
            NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return NetworkType.NETWORK_ETHERNET;
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return NetworkType.NETWORK_WIFI;
                }
            }
            NetworkInfo info = manager.getActiveNetworkInfo();
            // For example, with no active network the info is null and the result is NETWORK_NO,
            // even if capabilities were skipped.
            if (info == null || !info.isAvailable()) {
                return NetworkType.NETWORK_NO;
            }
            if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return NetworkType.NETWORK_ETHERNET;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetworkType.NETWORK_WIFI;
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return mobileType(info.getSubtype(), info.getSubtypeName());
            }
            return NetworkType.NETWORK_UNKNOWN;
        } catch (SecurityException e) {
            // Here a SecurityException gives UNKNOWN, while isConnected gives false for the same
            // exception.
            return NetworkType.NETWORK_UNKNOWN;
        }
    }

    private static NetworkType mobileType(int subtype, String subtypeName) {
        // For example, subtype LTE grades as 4G. IWLAN also grades as 4G, and NR as 5G.
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GSM:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkType.NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.NETWORK_5G;
            default:
                // Names are compared case-insensitively, so an unlisted subtype code named "wcdma"
                // still grades as 3G. Any other name gives UNKNOWN.
                if ("TD-SCDMA".equalsIgnoreCase(subtypeName)
                        || "WCDMA".equalsIgnoreCase(subtypeName)
                        || "CDMA2000".equalsIgnoreCase(subtypeName)) {
                    return NetworkType.NETWORK_3G;
                }
                return NetworkType.NETWORK_UNKNOWN;
        }
    }
}

// Stand-in for the Google Mobile Ads SDK (play-services-ads, which no registry serves): it loads no ad
// and reports nothing. Load calls answer on the main looper as the SDK does when no ad is filled.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

/** Entry point of the SDK: initialization and the global request configuration. */
public class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private static final Object lock = new Object();
    private static RequestConfiguration requestConfiguration =
            new RequestConfiguration.Builder().build();
    private static boolean initialized;

    private MobileAds() {}

    /** An initialization status with no adapters: nothing to start, so everything is ready. */
    private static final InitializationStatus EMPTY_STATUS = new InitializationStatus() {
        @Override
        public Map<String, AdapterStatus> getAdapterStatusMap() {
            return Collections.emptyMap();
        }
    };

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        synchronized (lock) {
            initialized = true;
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(EMPTY_STATUS));
        }
    }

    public static InitializationStatus getInitializationStatus() {
        synchronized (lock) {
            if (!initialized) {
                throw new IllegalStateException("MobileAds.initialize() must be called prior to getting initialization status.");
            }
        }
        return EMPTY_STATUS;
    }

    public static RequestConfiguration getRequestConfiguration() {
        synchronized (lock) {
            return requestConfiguration;
        }
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("Null passed to setRequestConfiguration.");
        }
        synchronized (lock) {
            requestConfiguration = configuration;
        }
    }

    /** Shrunk name of setRequestConfiguration. */
    public static void b(RequestConfiguration configuration) {
        setRequestConfiguration(configuration);
    }

    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdInspectorClosed(new AdInspectorError(
                    AdInspectorError.ERROR_CODE_NOT_IN_TEST_MODE, "Ad inspector is not available.", ERROR_DOMAIN, null)));
        }
    }

    public static void setAppMuted(boolean muted) {}

    public static void setAppVolume(float volume) {}

    public static String getVersionString() { return "0.0.0"; }
}

// Stand-in for Facebook Audience Network (com.facebook.ads, which the build does not take from a
// registry): it loads no ad and reports nothing; AdSettings only keeps the test settings in memory.
package com.facebook.ads;

import android.content.Context;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/** Global Audience Network settings: test devices and test mode. */
public class AdSettings {
    private static final Set<String> testDevices = new LinkedHashSet<>();
    private static boolean testMode;

    private AdSettings() {}

    public static synchronized void addTestDevice(String deviceIdHash) {
        if (deviceIdHash != null) testDevices.add(deviceIdHash);
    }

    public static synchronized void addTestDevices(Collection<String> deviceIdHashes) {
        if (deviceIdHashes != null) testDevices.addAll(deviceIdHashes);
    }

    public static synchronized void clearTestDevices() {
        testDevices.clear();
    }

    public static synchronized boolean isTestMode(Context context) {
        return testMode;
    }

    public static synchronized void setTestMode(boolean enabled) {
        testMode = enabled;
    }
}

// Stand-in for the InMobi SDK (com.inmobi, which no registry serves): it loads no ad and reports
// nothing. Loads answer on the main looper with NO_FILL; init reports success (a null error).
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/** InMobi's entry point. init has nothing to start, so it reports success on the main looper. */
public final class InMobiSdk {
    public static final String IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available";
    public static final String IM_GDPR_CONSENT_IAB = "gdpr_consent";
    public static final String IM_GDPR_CONSENT_GDPR_APPLIES = "gdpr";

    public enum LogLevel { NONE, ERROR, DEBUG }

    private static volatile boolean initialized;
    private static volatile JSONObject consent;

    private InMobiSdk() {}

    public static void init(Context context, String accountId, JSONObject consentObject,
                            SdkInitializationListener listener) {
        Error error = null;
        if (context == null) {
            error = new Error("Context supplied as null, the SDK could not be initialized.");
        } else if (accountId == null || accountId.trim().isEmpty()) {
            error = new Error("Account id cannot be null or empty. Please provide a valid Account id.");
        } else {
            consent = consentObject;
            initialized = true;
        }
        if (listener != null) {
            Error result = error;
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(result));
        }
    }

    /** The SDK's merged init step: it runs init with these arguments. */
    public static void a(Context context, SdkInitializationListener listener, String accountId,
                         JSONObject consentObject) {
        init(context, accountId, consentObject, listener);
    }

    /** The SDK's merged report step: tells listener how init went (a null message is success). */
    public static void b(SdkInitializationListener listener, String errorMessage) {
        if (listener != null) {
            listener.onInitializationComplete(errorMessage == null ? null : new Error(errorMessage));
        }
    }

    public static boolean isSDKInitialized() { return initialized; }

    public static void updateGDPRConsent(JSONObject consentObject) { consent = consentObject; }

    public static void setLogLevel(LogLevel level) {}

    public static String getVersion() { return "0.0.0"; }
}

package net.galdelio.ad.api.utils;

import android.content.Context;
import android.provider.Settings;
import android.webkit.WebSettings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/** Device facts the ad requests carry, and a dp conversion for the ad views. */
public final class SomaUtils {

    private SomaUtils() {
    }

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The WebView's default user agent, or the system's http agent when WebView is unavailable. */
    public static String getUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            return System.getProperty("http.agent");
        }
    }

    /**
     * Looks the advertising id up on a background thread (the lookup blocks) and hands it to
     * callback on that thread; an empty string when it cannot be read or ad tracking is limited.
     */
    public static void getGoogleADId(final Context context, final SomaCallbackOne<String> callback) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String id = "";
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
                    if (info != null && !info.isLimitAdTrackingEnabled() && info.getId() != null) {
                        id = info.getId();
                    }
                } catch (Exception e) {
                    SomaLogger.d("GAID unavailable: " + e);
                }
                callback.run(id);
            }
        }, "soma-gaid").start();
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

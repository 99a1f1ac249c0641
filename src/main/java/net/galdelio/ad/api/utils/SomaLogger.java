package net.galdelio.ad.api.utils;

import android.util.Log;

/** Debug log of the Soma ad SDK, under the tag "SomaSdk". */
public final class SomaLogger {
    private static final String TAG = "SomaSdk";

    private SomaLogger() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}

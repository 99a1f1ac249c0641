// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, which no registry serves): it loads no ad
// and reports nothing. Loads answer on the main looper with the no-fill error; init reports success.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Pangle's entry point. init has nothing to start, so it reports success on the main looper. */
public final class PAGSdk {
    private static volatile boolean initSuccess;

    private PAGSdk() {}

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        if (context == null || config == null || config.getAppId() == null || config.getAppId().isEmpty()) {
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.fail(4000, "init param error"));
            }
            return;
        }
        initSuccess = true;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::success);
        }
    }

    public static boolean isInitSuccess() { return initSuccess; }

    public static String getSDKVersion() { return "0.0.0.0"; }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }
}

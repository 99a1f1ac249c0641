/*
 * Static helpers that read and cache the app's version code, probe a system property and store the
 * outcome in AppConfig preferences, and write log lines to Logger2 and the crash reporter. The
 * version code lives in a volatile static field, so the package manager is queried again only
 * while that field is still 0. The device probe rewrites its 1 or 0 preference flag on every call.
 * Each logging method catches any Exception or OutOfMemoryError, so a logging failure never
 * reaches the caller.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import crash.CrashReporter;
import logging.Logger2;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;

public final class AppUtils {
    /**
     * Zero means "not read yet". An app whose real version code is 0 would query the package
     * manager on every call.
     */
    public static volatile int cachedVersionCode;

    public static int getVersionCode(Context context) {
        // The volatile field is copied into a local once, so the check and the return use the same
        // value.
        int versionCode = cachedVersionCode;
        if (versionCode != 0) {
            return versionCode;
        }
        try {
            cachedVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            return cachedVersionCode;
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing is cached on failure, so the next call tries the package manager again.
            return 0;
        }
    }

    public static boolean isMiuiDevice(Context context) {
        String version = "";
        BufferedReader bufferedReader = null;
        String line = null;
        try {
            // Runs getprop as a child process and keeps only the first output line. If the command
            // prints nothing, line stays null and control moves to the reflective fallback below.
            Process processExec = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
            bufferedReader = new BufferedReader(new InputStreamReader(processExec.getInputStream()), 1024);
            String firstLine = bufferedReader.readLine();
            // The reader is closed here and again in finally. A second close on an already closed
            // BufferedReader has no effect.
            bufferedReader.close();
            line = firstLine;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Fallback for when the command gave no line: it calls the hidden
        // SystemProperties.get(String) through reflection. Any reflection failure leaves version
        // at its initial value. A null result from invoke also counts as empty in the check below,
        // so either case returns false.
        if (line == null) {
            try {
                Class<?> cls = Class.forName("android.os.SystemProperties");
                line = (String) cls.getDeclaredMethod("get", String.class).invoke(cls, "");
                version = line;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            version = line;
        }
        boolean empty = TextUtils.isEmpty(version);
        AppConfig prefsHolder = AppConfig.Companion.getInstance(context);
        // Only a non-empty version can produce true. In both outcomes the result is persisted as 1
        // or 0 through apply(), which writes asynchronously and overwrites the previous run's
        // value.
        if (!empty && Build.MANUFACTURER.equalsIgnoreCase("") && version.toUpperCase().startsWith("")) {
            prefsHolder.getPrefs().edit().putInt("", 1).apply();
            return true;
        }
        prefsHolder.getPrefs().edit().putInt("", 0).apply();
        return false;
    }

    /**
     * Sends the message to Logger2 and then to the crash reporter. If Logger2 throws, the
     * crash-reporter call is skipped and the error is only printed.
     */
    public static void logEvent(String str) {
        try {
            Logger2.log(str);
            CrashReporter.getInstance().log(str);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public static void logEventWithAd(String str, boolean withContext) {
        try {
            Logger2.warn(str);
            CrashReporter.getInstance().log(str);
            // When withContext is true, the message is also written through the Logger2 overload
            // that takes the application context. This is in addition to the warn-level line.
            if (withContext) {
                App app = App.instance;
                Logger2.log(App.AppContextProvider.getAppContext(), str);
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the crash reporter only while App.debugLogEnabled is set. Otherwise the message
     * is dropped.
     */
    public static void logDebugEvent(String str) {
        try {
            if (App.debugLogEnabled) {
                CrashReporter.getInstance().log(str);
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}

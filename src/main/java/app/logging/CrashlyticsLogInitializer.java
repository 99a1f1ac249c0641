/*
 * On init it checks whether debug-level logging is on for the FirebaseCrashlytics tag and discards
 * the result.
 */
package app.logging;

import app.dispatch6.LogEvent;

import android.util.Log;

public final class CrashlyticsLogInitializer implements LogInitCallback {
    @Override
    public final void onInit(LogEvent event) {
        Log.isLoggable("FirebaseCrashlytics", 3);
    }
}

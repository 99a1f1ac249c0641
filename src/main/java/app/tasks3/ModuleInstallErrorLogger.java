/*
 * A stateless failure callback that writes a failed module install request to the Android error
 * log under the OptionalModuleUtils tag, with the exception's stack trace.
 */
package app.tasks3;

import android.util.Log;

import app.taskcore.FailureCallback;

public final class ModuleInstallErrorLogger implements FailureCallback {
    public static final ModuleInstallErrorLogger INSTANCE = new ModuleInstallErrorLogger();

    @Override
    public final void onFailure(Exception exception) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", exception);
    }
}

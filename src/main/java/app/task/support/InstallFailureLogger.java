/*
 * Shared failure listener that only logs a failed module install request at error level, with its
 * exception, under the OptionalModuleUtils tag.
 */
package app.task.support;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class InstallFailureLogger implements OnFailureListener {

    public static final InstallFailureLogger INSTANCE = new InstallFailureLogger();

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", exc);
    }
}

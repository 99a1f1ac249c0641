/*
 * Cancels the toast stored in ToastHolder, if there is one, and clears the shared toast reference
 * and showing flag. If anything in that throws, the flag is still reset and the error is logged as
 * a warning.
 */
package app.intent;

import android.widget.Toast;

import app.dispatch3.AppUtils;

import app.holder.AppHolder;
import logging.DebugLog;

public final class CancelToastTask implements Runnable {
    @Override
    public final void run() {
        try {
            Toast toast = ToastHolder.toast;
            if (toast != null) {
                toast.cancel();
            }
            ToastHolder.toast = null;
            ToastHolder.toastShowing = false;
            AppHolder.getApp();
        } catch (Exception e) {
            ToastHolder.toastShowing = false;
            StringBuilder sb = new StringBuilder("delayCancelToast error: ");
            sb.append(e);
            DebugLog.logWarning(sb.toString());
        }
    }
}

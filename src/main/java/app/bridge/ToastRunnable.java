/*
 * Runnable that either calls yk.b or cancels the toast tracked in ToastHolder and resets that
 * shared state.
 */
package app.bridge;

import android.widget.Toast;

import logging.DebugLog;
import app.holder.AppHolder;
import app.util5.ToastHolder;

import com.inmobi.media.yk;

public final class ToastRunnable implements Runnable {
    public final int kind;

    public ToastRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                yk.b();
                return;
            // Any nonzero kind cancels the tracked toast.
            default:
                try {
                    Toast current = ToastHolder.currentToast;
                    if (current != null) {
                        current.cancel();
                    }
                    // Clearing both the reference and the shown flag leaves no toast marked as
                    // active for later checks.
                    ToastHolder.currentToast = null;
                    ToastHolder.toastShown = false;
                    AppHolder.getApp();
                } catch (Exception e) {
                    // On an exception the shown flag is still cleared, but if cancel threw,
                    // currentToast keeps its old reference.
                    ToastHolder.toastShown = false;
                    DebugLog.logWarning("delayCancelToast error: " + e);
                }
                return;
        }
    }
}

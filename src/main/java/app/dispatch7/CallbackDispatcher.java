/*
 * Releases ResourceHolder objects either inline or by posting them to a Handler on the main
 * looper. A busy flag makes any release requested during an inline release get posted instead of
 * nesting.
 */
package app.dispatch7;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class CallbackDispatcher {
    public final Handler handler = new Handler(Looper.getMainLooper(), new MessageCallback());
    public boolean busy;

    public final synchronized void dispatch(ResourceHolder<?> holder, boolean async) {
        // Release inline unless a release is already running or posting was requested.
        if (busy || async) {
            // Message code 1 is the only one MessageCallback handles, and it releases the holder
            // later on the main thread.
            handler.obtainMessage(1, holder).sendToTarget();
        } else {
            busy = true;
            holder.release();
            busy = false;
        }
    }

    public static final class MessageCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                ((ResourceHolder<?>) msg.obj).release();
                return true;
            }
            // Returning false lets the Handler fall back to its own handleMessage for other codes.
            return false;
        }
    }
}

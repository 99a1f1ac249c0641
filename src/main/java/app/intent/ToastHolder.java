/*
 * Shared static toast state, with one reusable task that cancels and clears it.
 */
package app.intent;

import android.widget.Toast;

public final class ToastHolder {
    public static Toast toast = null;
    public static boolean toastShowing = false;
    public static final CancelToastTask cancelTask = new CancelToastTask();
}

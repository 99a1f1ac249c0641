/*
 * Shared static toast state: the toast currently shown, if any, a shown flag, and a single
 * ToastRunnable created with code 1 that all callers use.
 */
package app.util5;

import android.widget.Toast;

import app.bridge.ToastRunnable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ToastHolder {

    @Nullable
    public static Toast currentToast;
    public static boolean toastShown;

    @NotNull
    public static final ToastRunnable toastHandler = new ToastRunnable(1);
}

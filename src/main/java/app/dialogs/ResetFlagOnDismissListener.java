/*
 * Dismiss listener that clears the static AppPreferences.enabled flag each time its dialog closes,
 * however it was closed.
 */
package app.dialogs;

import android.content.DialogInterface;

import app.events.AppPreferences;

public final class ResetFlagOnDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AppPreferences.enabled = false;
    }
}

package app.dialogs;

import android.content.DialogInterface;

/**
 * Cancel listener with an empty callback, so cancelling the dialog triggers no extra work.
 */
public final class EmptyCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }
}

/*
 * Dismiss listener that runs the holder's onDismiss action unless the holder is already marked
 * handled. A dismissal after the action was handled elsewhere therefore triggers nothing.
 */
package app.admin;

import android.content.DialogInterface;

public final class DialogDismissCallback implements DialogInterface.OnDismissListener {
    public final DismissActionHolder state;

    public DialogDismissCallback(DismissActionHolder holder) {
        this.state = holder;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        DismissActionHolder state = this.state;
        if (!state.handled) {
            state.onDismiss.invoke();
        }
    }
}

/*
 * Click handler for one dialog view. On each click it asks the holder's host for the current click
 * listener and dialog, then passes the clicked view to that listener.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final ViewHolder holder;
    public final View view;

    public DialogButtonClickListener(ViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // When the host has no click listener, the click is ignored.
        if (((DialogHost) this.holder.host).getViewClickListener() != null) {
            ViewClickListener v_ClickListener = ((DialogHost) this.holder.host).getViewClickListener();
            Dialog activeDialog = ((DialogHost) this.holder.host).currentDialog();
            v_ClickListener.onViewClick(this.view, activeDialog);
        }
    }
}

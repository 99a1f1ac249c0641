/*
 * Deferred step of ListOptionsDialog.bindAdapter. It selects a position only if the dialog's list
 * still exists and still holds the adapter instance that was bound.
 */
package app.email;

import android.widget.ListView;

import app.ui.adapters.PagerPosition;

public final class ListSelectRunnable implements Runnable {
    public final ListOptionsDialog listOwner;
    public final PagerPosition adapter;
    public final int position;


    public ListSelectRunnable(ListOptionsDialog listOptionsDialog, PagerPosition pagerPosition, int i) {
        this.listOwner = listOptionsDialog;
        this.adapter = pagerPosition;
        this.position = i;
    }

    @Override
    public final void run() {
        ListOptionsDialog listOptionsDialog = this.listOwner;
        ListView listView = listOptionsDialog.listView;
        // The identity check keeps a stale index from landing in a newer adapter bound in the
        // meantime.
        if (listView != null && listView.getAdapter() == this.adapter) {
            listOptionsDialog.listView.setSelection(this.position);
        }
    }

}

/*
 * Wraps a dialog's root view and caches views looked up by id. It keeps the host so that click
 * handlers can reach the dialog.
 */
package app.dialog;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray<View> viewCache;
    public final View itemView;
    public final Object host;

    public ViewHolder(View itemView, DialogHost host) {
        super(itemView);
        this.itemView = itemView;
        this.host = host;
        this.viewCache = new SparseArray<>();
    }

    public final <T extends View> T getView(int viewId) {
        View view = this.viewCache.get(viewId);
        // A failed lookup is cached as null, so it is searched again the next time. The cast to T
        // is unchecked.
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        View target = view;
        return (T) target;
    }
}

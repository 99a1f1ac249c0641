/*
 * Child view holder that wraps a given view with no binding or listener.
 */
package app.junk.ui;

import android.view.View;

import viewholder.BaseChildViewHolder;

public final class PlainViewHolder extends BaseChildViewHolder {
    public PlainViewHolder(View itemView) {
        super(itemView);
    }
}

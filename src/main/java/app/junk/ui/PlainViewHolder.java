package app.junk.ui;

import android.view.View;

import app.recycler.BaseViewHolder;

/**
 * View holder with no binding or listener, wrapping the given item view.
 */
public final class PlainViewHolder extends BaseViewHolder {
    public PlainViewHolder(View itemView) {
        super(itemView);
    }
}

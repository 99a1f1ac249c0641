package com.bramerel.edit.collage.collage;

import android.view.View;

/**
 * The click of a help page's button: kind 0 (the "next" button of the first page) reports the
 * page position to the adapter's listener.
 */
public final class PageClickListener implements View.OnClickListener {
    public final int position;
    public final int kind;
    public final CollagePagerAdapter owner;

    public PageClickListener(int position, int kind, CollagePagerAdapter owner) {
        this.position = position;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.getListener().invoke(position);
    }
}

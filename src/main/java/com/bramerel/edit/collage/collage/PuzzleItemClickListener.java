/*
 * Click listener tied to one item index; every click hands that index to the owning
 * CollagePagerAdapter's listener callback.
 */
package com.bramerel.edit.collage.collage;

import android.view.View;

public final class PuzzleItemClickListener implements View.OnClickListener {
    public final CollagePagerAdapter owner;
    /**
     * Fixed at construction, so each item needs its own listener instance.
     */
    public final int index;

    public PuzzleItemClickListener(CollagePagerAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        owner.getListener().invoke(index); // the adapter's one click callback (CollagePagerAdapter.listener)
    }
}

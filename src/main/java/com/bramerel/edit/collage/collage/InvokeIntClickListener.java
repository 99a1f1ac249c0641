/*
 * Click listener that passes a fixed page position to the page host of a CollageGuidePagerAdapter.
 */
package com.bramerel.edit.collage.collage;

import android.view.View;

public final class InvokeIntClickListener implements View.OnClickListener {
    public final CollageGuidePagerAdapter listener;
    /**
     * Captured when the listener is built, so each item needs its own instance.
     */
    public final int position;

    public InvokeIntClickListener(CollageGuidePagerAdapter collageGuidePagerAdapter, int i) {
        this.listener = collageGuidePagerAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The adapter's page host is looked up at click time, not at construction, so a host set
        // later is still the one called.
        this.listener.getPageHost().invoke(this.position);
    }
}

/*
 * Serves two kinds of target from one listener class. Kind 0 casts target to CollagePagerAdapter
 * and passes position to its listener; any other kind casts it to ViewPager2 and shows that page.
 * A kind that does not match the target's type throws ClassCastException on click.
 */
package com.bramerel.edit.collage.collage;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;

    /**
     * Parameters arrive as position, kind, target, an order that differs from the fields.
     */
    public ViewClickDispatcher(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The host is the adapter's listener, as in PageClickListener.
                ((CollagePagerAdapter) target).getListener().invoke(position);
                return;
            default:
                ((ViewPager2) target).setCurrentItem(position);
                return;
        }
    }
}

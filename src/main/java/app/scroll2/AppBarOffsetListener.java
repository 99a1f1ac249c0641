package app.scroll2;

import com.google.android.material.appbar.AppBarLayout;

import app.refreshview.HeaderScrollAnimator;

public final class AppBarOffsetListener implements AppBarLayout.f_2 {
    public final HeaderScrollAnimator owner;

    public AppBarOffsetListener(HeaderScrollAnimator owner) {
        this.owner = owner;
    }

    @Override
    public final void a(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 when fully expanded to -totalScrollRange when collapsed. With
        // range 200, offset -200 sets canScrollUp and clears canScrollDown.
        owner.canScrollDown = verticalOffset >= 0;
        owner.canScrollUp = (appBarLayout.getTotalScrollRange() + verticalOffset) <= 0;
    }
}

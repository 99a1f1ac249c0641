/*
 * Copies the app bar's collapse state into the owner's two scroll flags on every offset change.
 */
package app.scroll2;

import com.google.android.material.appbar.AppBarLayout;

import app.refreshview.HeaderScrollAnimator;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final HeaderScrollAnimator owner;

    public AppBarOffsetListener(HeaderScrollAnimator owner) {
        this.owner = owner;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        owner.scrollDownEnabled = verticalOffset >= 0;
        // The offset is 0 fully expanded and minus the total range fully collapsed; with range
        // 200, only -200 sets this flag.
        owner.scrollUpEnabled = (appBarLayout.getTotalScrollRange() + verticalOffset) <= 0;
    }
}

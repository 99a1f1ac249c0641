/*
 * Scroll listener that, on each scroll change in its view tree, passes the stored LinearLayout to
 * PromoDialog.animateVisibleRows.
 */
package app.promo;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

final class ScrollAnimListener implements
        ViewTreeObserver.OnScrollChangedListener {

    private final LinearLayout container;

    ScrollAnimListener(final LinearLayout layout) {
        this.container = layout;
    }

    /**
     * Returns the container when UiHelper.getGuardValue() is zero or below, and null otherwise.
     */
    public static LinearLayout getContainer(final Object o) {
        return (UiHelper.getGuardValue() > 0) ? null : ((ScrollAnimListener) o).container;
    }

    public static void animateRows(final Object cont) {
        // The layout is forwarded, even if null, only when ViewWrapper.getXorKey() is zero or
        // below.
        if (ViewWrapper.getXorKey() <= 0) {
            PromoDialog.animateVisibleRows((LinearLayout) cont);
        }
    }

    @Override
    public void onScrollChanged() {
        animateRows(getContainer(this));
    }
}

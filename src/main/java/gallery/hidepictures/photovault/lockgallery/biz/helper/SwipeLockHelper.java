/*
 * Turns swipe gestures around a MyRecyclerView on or off. Both methods walk every ancestor of the
 * view: they switch user paging on each ViewPager2 and the enabled state of each
 * SwipeRefreshLayout. They then set the adapter's span-animation flag when the adapter implements
 * SpanAnimationListener. disableSwipe blocks the gestures and turns the flag on, and enableSwipe
 * reverses both.
 */
package gallery.hidepictures.photovault.lockgallery.biz.helper;

import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.elnerex.spananimation.SpanAnimationController;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView;

import animation.SpanAnimationListener;

public final class SwipeLockHelper {

    public static void enableSwipe(SpanAnimationController controller, MyRecyclerView view) {
        // Walk up the parents and restore paging and pull-to-refresh
        ViewParent parent = view.getParent();
        // Every ancestor is visited, not just the first match, so nested pagers and refresh
        // layouts are all restored. The loop ends when getParent returns null.
        while (parent != null) {
            if (parent instanceof ViewPager2) {
                ((ViewPager2) parent).setUserInputEnabled(true);
            }
            if (parent instanceof SwipeRefreshLayout) {
                ((SwipeRefreshLayout) parent).setEnabled(true);
            }
            parent = parent.getParent();
        }
        // A null adapter is not a SpanAnimationListener, so it falls through to null and is
        // skipped.
        RecyclerView.Adapter adapter = view.getAdapter();
        // Adapters that are not SpanAnimationListener are left alone.
        SpanAnimationListener animatedAdapter = adapter instanceof SpanAnimationListener ? (SpanAnimationListener) adapter : null;
        if (animatedAdapter != null) {
            animatedAdapter.setSpanAnimation(false);
        }
    }

    public static final void disableSwipe(SpanAnimationController controller, MyRecyclerView view) {
        // Walk up the parents and block paging and pull-to-refresh
        ViewParent parent = view.getParent();
        // The same full walk as in enableSwipe, so every matching ancestor is blocked.
        while (parent != null) {
            if (parent instanceof ViewPager2) {
                ((ViewPager2) parent).setUserInputEnabled(false);
            }
            if (parent instanceof SwipeRefreshLayout) {
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) parent;
                // Any refresh already running is stopped before pull-to-refresh is disabled, so
                // its spinner is not left showing.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(false);
            }
            parent = parent.getParent();
        }
        RecyclerView.Adapter adapter = view.getAdapter();
        SpanAnimationListener animatedAdapter = adapter instanceof SpanAnimationListener ? (SpanAnimationListener) adapter : null;
        if (animatedAdapter != null) {
            // Turns span animation on, the opposite of enableSwipe.
            animatedAdapter.setSpanAnimation(true);
        }
    }
}

/*
 * Drives edge and overscroll handling for one scrollable view. The edge checks pass the shared
 * EdgeState to OverscrollInterpolator, and each check can be switched off by its flag.
 * translateHeaderFooter moves the header, footer or root view by a pull offset. To animate a
 * return, call prepareScroll first to set a starting offset, then attach this as the update
 * listener of an int ValueAnimator. Each frame then scrolls the content by the change from the
 * previous animated value.
 */
package app.refreshview;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;

import app.refreshbase.EdgeState;
import app.scroll2.OverscrollInterpolator;

public final class HeaderScrollAnimator implements ValueAnimator.AnimatorUpdateListener {
    /**
     * The state is created enabled. Both edge checks read its touchState, and canScrollUp also
     * reads its enabled flag.
     */
    public final EdgeState edgeState;

    public View scrollView;

    public View headerView;
    public View footerView;
    /**
     * Holds the last animated value already applied, so each frame scrolls only by the difference
     * from it.
     */
    public int pendingOffset;
    /**
     * The edge checks test this view, not scrollView. It starts as the view given at construction.
     */
    public View currentView;

    public final View rootView;
    public boolean scrollDownEnabled;
    public boolean scrollUpEnabled;

    public HeaderScrollAnimator(View scrollView) {
        super();
        this.pendingOffset = 0;
        this.scrollDownEnabled = true;
        this.scrollUpEnabled = true;
        EdgeState state = new EdgeState();
        state.enabled = true;
        this.edgeState = state;
        this.scrollView = scrollView;
        this.rootView = scrollView;
        this.currentView = scrollView;
    }

    /**
     * Finds the view under a point by checking children from last to first, so the child drawn on
     * top wins. A hit ViewPager, or a hit child that is not a scroll target, is searched again
     * with the point moved by the offset that hitTestChild wrote. The offset is undone afterwards,
     * so the caller's PointF comes back unchanged. If this is not a ViewGroup or no child is hit,
     * the given delegate is returned.
     */
    public static View findScrollTarget(View vp, PointF pointAtParent, View delegate) {
        if (vp instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) vp;

            PointF pointAtChild = new PointF();
            for (int i = group.getChildCount(); i > 0; i--) {
                View child = group.getChildAt(i - 1);

                if (OverscrollInterpolator.hitTestChild(group, child, pointAtParent.x, pointAtParent.y, pointAtChild)) {
                    if (child instanceof ViewPager || !OverscrollInterpolator.isScrollTarget(child)) {
                        pointAtParent.offset(pointAtChild.x, pointAtChild.y);
                        child = findScrollTarget(child, pointAtParent, delegate);
                        pointAtParent.offset(-pointAtChild.x, -pointAtChild.y);
                        delegate = child;
                        return delegate;
                    }

                    delegate = child;
                    return delegate;
                }
            }
        }

        return delegate;
    }

    /**
     * Returns false whenever scrollUpEnabled is off. Otherwise it returns what
     * OverscrollInterpolator.canScrollDown reports for currentView.
     */
    public final boolean canScrollUp() {
        View view = currentView;
        if (scrollUpEnabled) {
            final EdgeState edgeState = this.edgeState;
            return OverscrollInterpolator.canScrollDown(view, edgeState.touchState, edgeState.enabled);
        }
        return false;
    }

    /**
     * Returns false whenever scrollDownEnabled is off. Otherwise it returns what
     * OverscrollInterpolator.canScrollUp reports for currentView.
     */
    public final boolean canScrollDown() {
        View view = currentView;
        if (scrollDownEnabled) {
            final EdgeState edgeState = this.edgeState;
            return OverscrollInterpolator.canScrollUp(view, edgeState.touchState);
        }
        return false;
    }

    /**
     * A positive offset moves the header found by id, and a negative one moves the footer. A view
     * left with a translation on the other side is reset to 0. The root moves only if neither of
     * them moved. For example, offsetY 30 with the header found moves the header by 30 and keeps
     * the root at 0. An id of -1, or one that is not found, makes the root take the offset.
     * headerView and footerView get max(0, offset) and min(0, offset), so -20 gives 0 and -20.
     */
    public final void translateHeaderFooter(int offsetY, int headerId, int footerId) {
        boolean move = false;

        View view;
        if (headerId != -1 && (view = rootView.findViewById(headerId)) != null) {
            if (offsetY > 0) {
                view.setTranslationY((float) offsetY);
                move = true;
            } else if (view.getTranslationY() > 0f) {
                view.setTranslationY(0f);
            }
        }
        if (footerId != -1 && (view = rootView.findViewById(footerId)) != null) {
            if (offsetY < 0) {
                move = true;
                view.setTranslationY((float) offsetY);
            } else if (view.getTranslationY() < 0f) {
                view.setTranslationY(0f);
            }
        }
        if (!move) {
            rootView.setTranslationY((float) offsetY);
        } else {
            rootView.setTranslationY(0f);
        }

        if (headerView != null) {
            headerView.setTranslationY(Math.max(0, offsetY));
        }
        if (footerView != null) {
            footerView.setTranslationY(Math.min(0, offsetY));
        }
    }

    /**
     * Returns this only for a non-zero offset that scrollView can follow. A negative offset needs
     * room to scroll down, canScrollVertically(1), and a positive one needs room to scroll up,
     * canScrollVertically(-1). For example, 40 on a view already at its top returns null and
     * leaves pendingOffset unchanged.
     */
    public final HeaderScrollAnimator prepareScroll(int initialOffset) {
        if (scrollView != null && initialOffset != 0 && !(initialOffset < 0 && !scrollView.canScrollVertically(1)) && (initialOffset <= 0 || scrollView.canScrollVertically(-1))) {
            pendingOffset = initialOffset;
            return this;
        } else {
            return null;
        }
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animated value must be an Integer, so the animator has to be an int animator. This
        // cast sits outside the try block.
        int value = (Integer) animator.getAnimatedValue();

        try {
            // The delta is scaled by the view's scaleY, and the int cast truncates it toward zero.
            // For example, pendingOffset 40, value 25 and scale 1 scroll by -15.
            float delta = (float) (value - pendingOffset) * scrollView.getScaleY();
            View scroll = this.scrollView;
            // An AbsListView moves its items through scrollListBy. Other views use scrollBy on the
            // y axis.
            if (scroll instanceof AbsListView) {
                float scale = OverscrollInterpolator.density;
                ((AbsListView) scroll).scrollListBy((int) delta);
            } else {
                scroll.scrollBy(0, (int) delta);
            }
        } catch (Throwable e) {
            // Errors are printed and swallowed.
            e.printStackTrace();
        }

        // pendingOffset is updated even after a failed frame, so the next frame scrolls only by
        // its own change.
        pendingOffset = value;
    }

}

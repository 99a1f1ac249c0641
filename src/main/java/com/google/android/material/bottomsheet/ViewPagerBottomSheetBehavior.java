package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.ref.WeakReference;

/**
 * A BottomSheetBehavior whose sheet holds a ViewPager: the nested scrolling child is looked for in
 * the page on screen, and callers re-point it (S) when the page changes. The editor screens call
 * it by the short names of their build: E = setState, D = setPeekHeight, I = draggable,
 * R = the sheet view, S = the scrolling child, w = findScrollingChild; z and C are the two flag
 * setters they call once with false at set-up (setHideable and setSkipCollapsed).
 */
public class ViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /** The sheet view, once laid out. */
    public WeakReference<V> R;

    /** The scrolling child that nested scrolls and drags are checked against. */
    public WeakReference<View> S;

    /** Whether the sheet can be dragged; read at each touch and nested scroll. */
    public boolean I = true;

    public ViewPagerBottomSheetBehavior() {
        super();
    }

    public ViewPagerBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** findScrollingChild: the first nested-scrolling view, in a pager only within its current page. */
    public View w(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (ViewCompat.isNestedScrollingEnabled(view)) {
            return view;
        }
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            View current = currentPage(pager);
            return current == null ? null : w(current);
        }
        if (view instanceof ViewPager2) {
            ViewPager2 pager = (ViewPager2) view;
            View recycler = pager.getChildAt(0);
            if (recycler instanceof androidx.recyclerview.widget.RecyclerView) {
                androidx.recyclerview.widget.RecyclerView.LayoutManager manager =
                        ((androidx.recyclerview.widget.RecyclerView) recycler).getLayoutManager();
                View page = manager == null ? null : manager.findViewByPosition(pager.getCurrentItem());
                if (page != null) {
                    return w(page);
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0, count = group.getChildCount(); i < count; i++) {
                View scrollingChild = w(group.getChildAt(i));
                if (scrollingChild != null) {
                    return scrollingChild;
                }
            }
        }
        return null;
    }

    @Override
    View findScrollingChild(View view) {
        return w(view);
    }

    /** The child of pager that shows its current item, or null when none is laid out for it. */
    private static View currentPage(ViewPager pager) {
        int current = pager.getCurrentItem();
        for (int i = 0, count = pager.getChildCount(); i < count; i++) {
            View child = pager.getChildAt(i);
            ViewPager.LayoutParams params = (ViewPager.LayoutParams) child.getLayoutParams();
            if (params.isDecor) {
                continue;
            }
            int position = pagerPosition(params);
            if (position == current) {
                return child;
            }
        }
        return null;
    }

    /** ViewPager keeps each page's position in a private field of its LayoutParams. */
    private static int pagerPosition(ViewPager.LayoutParams params) {
        try {
            java.lang.reflect.Field field = ViewPager.LayoutParams.class.getDeclaredField("position");
            field.setAccessible(true);
            return field.getInt(params);
        } catch (ReflectiveOperationException e) {
            return -1;
        }
    }

    /** Hands the current flag and scrolling child to the base behavior before it reads them. */
    private void sync() {
        setDraggable(I);
        if (S != null) {
            nestedScrollingChildRef = S;
        }
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        R = new WeakReference<>(child);
        S = new WeakReference<>(w(child));
        nestedScrollingChildRef = S;
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        sync();
        return super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        sync();
        return super.onTouchEvent(parent, child, event);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        sync();
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }
}

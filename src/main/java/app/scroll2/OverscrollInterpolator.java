/*
 * Groups view-tree scroll checks and a measuring helper with an Interpolator. canScrollDown and
 * canScrollUp start at a view: if it is visible and can still scroll the tested way they return
 * false, a hit child tagged fixed also gives false, and otherwise they descend into the topmost
 * visible child under the point found by hitTestChild. The interpolator passes an 8-times-scaled
 * curve through normalizer and offset so that input 1 maps to about 1.
 */
package app.scroll2;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.viewpager.widget.ViewPager;

import app.codec.MultiTypeAdapter;
import com.scwang.smart.refresh.layout.api.RefreshComponent;

public final class OverscrollInterpolator implements Interpolator {
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Computed once at class load so the scaled curve reaches 1 at input 1, barring float
     * rounding; offset then comes to about 0.
     */
    public static final float normalizer =
            1.0f / overshootCurve(1);
    public static final float offset =
            1.0f - overshootCurve(1) * normalizer;

    public static boolean canScrollDown(View view, PointF offset, boolean z) {
        // A visible view that can still scroll toward positive offsets answers false at once; an
        // invisible one falls through to the child search.
        if (view.canScrollVertically(1)) {
            if (view.getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        if (view instanceof ViewGroup && offset != null && !isScrollingView(view)) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            PointF tmp = new PointF();
            // Children are scanned from last to first, the reverse of drawing order, so the one
            // drawn on top wins where siblings overlap.
            for (int i = childCount; i > 0; i--) {
                View childAt = viewGroup.getChildAt(i - 1);
                if (hitTestChild(viewGroup, childAt, offset.x, offset.y, tmp)) {
                    Object tag = childAt.getTag(R.id.header_scroll_tag);
                    if ("fixed".equals(tag) || "fixed-top".equals(tag)) {
                        return false;
                    }
                    // The point is shifted into the child's space for the recursive call and
                    // shifted back afterwards, because the caller's PointF is the same object at
                    // every level of the walk.
                    offset.offset(tmp.x, tmp.y);
                    boolean canScrollDown = canScrollDown(childAt, offset, z);
                    offset.offset(-tmp.x, -tmp.y);
                    return canScrollDown;
                }
            }
        }
        // Reached for a non-group, a null point, a scrolling view or no hit child; z forces true.
        return z || view.canScrollVertically(-1);
    }

    public static boolean canScrollUp(View view, PointF offset) {
        if (view.canScrollVertically(-1)) {
            if (view.getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        // Unlike canScrollDown, a scrolling ViewGroup is still searched, and with no hit child the
        // answer is true rather than a scroll check.
        if (!(view instanceof ViewGroup) || offset == null) {
            return true;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        PointF tmp = new PointF();
        for (int i = childCount; i > 0; i--) {
            View childAt = viewGroup.getChildAt(i - 1);
            if (hitTestChild(viewGroup, childAt, offset.x, offset.y, tmp)) {
                Object tag = childAt.getTag(R.id.header_scroll_tag);
                if ("fixed".equals(tag) || "fixed-bottom".equals(tag)) {
                    return false;
                }
                offset.offset(tmp.x, tmp.y);
                boolean canScrollUp = canScrollUp(childAt, offset);
                offset.offset(-tmp.x, -tmp.y);
                return canScrollUp;
            }
        }
        return true;
    }

    public static boolean isScrollTarget(View view) {
        // RefreshComponent is checked first so it is excluded even when it also extends one of the
        // scrolling types.
        if (view instanceof RefreshComponent) {
            return false;
        }
        return isScrollingView(view) ||
                view instanceof ViewPager ||
                view instanceof NestedScrollingParent;
    }

    public static boolean isScrollingView(View view) {
        if (view instanceof RefreshComponent) {
            return false;
        }
        return view instanceof AbsListView ||
                view instanceof ScrollView ||
                view instanceof ScrollingView ||
                view instanceof WebView ||
                view instanceof NestedScrollingChild;
    }

    // Maps the point into the child's coordinates; on a hit, stores the parent-to-child shift in pointF.
    public static boolean hitTestChild(View view, View view2, float f, float f2, PointF pointF) {
        if (view2.getVisibility() != View.VISIBLE) {
            return false;
        }
        float[] fArr2 = new float[]{f, f2};
        fArr2[0] = (f + ((float) view.getScrollX())) - ((float) view2.getLeft());
        // fArr2[1] already holds f2, so this adds the parent's scroll and subtracts the child's
        // top: with scrollY 50, top 100 and y 120 the child sees 70 and the stored shift is -50.
        fArr2[1] += (float) (view.getScrollY() - view2.getTop());
        // Bounds are half-open, so a point exactly on the right or bottom edge misses.
        boolean z = fArr2[0] >= 0.0f && fArr2[1] >= 0.0f && fArr2[0] < ((float) view2.getWidth()) && fArr2[1] < ((float) view2.getHeight());
        if (z) {
            pointF.set(fArr2[0] - f, fArr2[1] - f2);
        }
        return z;
    }

    public static int measureHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(-1, -2);
        }
        // A positive fixed height is measured exactly and any other height unbounded, so
        // wrap_content yields the content's own height; width is exact only for a fixed positive
        // width.
        view.measure(
                ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width),
                layoutParams.height > 0
                        ? View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        return view.getMeasuredHeight();
    }

    public static float overshootCurve(float f) {
        float scaleAndOffset;
        f *= 8.0f;
        if (f < 1.0f) {
            // Here the curve is x minus 1 minus e to the -x: input 0 gives 0, and input 0.0625, so
            // x 0.5, gives about 0.1065; at x 1 it would give about 0.36787945, the last argument
            // below.
            scaleAndOffset = f - (1.0f - ((float) Math.exp(-f)));
        } else {
            scaleAndOffset = MultiTypeAdapter.scaleAndOffset(1.0f, (float) Math.exp(1.0f - f), 0.63212055f, 0.36787945f);
        }
        return scaleAndOffset;
    }

    @Override
    public final float getInterpolation(float f) {
        float overshootCurve = normalizer * overshootCurve(f);
        // The offset is skipped at zero and below, so input 0 stays exactly 0.
        if (overshootCurve > 0.0f) {
            overshootCurve += offset;
        }
        return overshootCurve;
    }
}

/*
 * View binding for a layout whose root is a MyHorizontalScrollView. inflate builds the view tree
 * from a layout id computed by NPFog.d. bind then checks that two required LinearLayout children
 * exist before it wraps the root. Only the root is kept, and the children are looked up only to
 * validate the layout.
 */
package net.lucode.hackware.magicindicator.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.MyHorizontalScrollView;

import np.NPFog;

public final class PagerNavigatorLayoutBinding implements ViewBinding
{
    public final MyHorizontalScrollView scrollView;

    public PagerNavigatorLayoutBinding(MyHorizontalScrollView myHorizontalScrollView2) {
        scrollView = myHorizontalScrollView2;
    }

    public static PagerNavigatorLayoutBinding bind(View view) {
        // str records the id that failed: it stays the first id if that child is missing and
        // switches to the second only after the first is found.
        int str = 2131362832;

        LinearLayout linearLayout = (LinearLayout) AppUtils.findViewByIdRecursive(str, view);
        if (linearLayout != null) {
            // The root is cast before the second lookup, so a root of another type throws
            // ClassCastException.
            MyHorizontalScrollView myHorizontalScrollView = (MyHorizontalScrollView) view;

            LinearLayout linearLayout2 = (LinearLayout) AppUtils.findViewByIdRecursive(2131364129, view);
            if (linearLayout2 != null) {
                return new PagerNavigatorLayoutBinding(myHorizontalScrollView);
            }
            str = 2131364129;
        }
        String str2 = view.getResources().getResourceName(str);
        throw new NullPointerException("Missing required view with ID: ".concat(str2));
    }

    public static PagerNavigatorLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PagerNavigatorLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates without attaching and adds the view to the parent only when z is true; with z
        // true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(NPFog.d(2124732936), viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final View getRoot() {
        return this.scrollView;
    }
}

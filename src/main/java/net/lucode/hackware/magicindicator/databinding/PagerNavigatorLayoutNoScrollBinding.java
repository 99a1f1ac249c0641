/*
 * View binding for a layout with a FrameLayout root, checked and built the same way as the
 * scrolling variant. inflate uses a layout id from NPFog.d, and bind requires both LinearLayout
 * children but keeps only the root.
 */
package net.lucode.hackware.magicindicator.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import np.NPFog;

public final class PagerNavigatorLayoutNoScrollBinding implements ViewBinding
{
    public final FrameLayout frameRoot;

    public PagerNavigatorLayoutNoScrollBinding(FrameLayout frameLayout2) {
        frameRoot = frameLayout2;
    }

    public static PagerNavigatorLayoutNoScrollBinding bind(View view) {
        int str = 2131362832;

        // str is reassigned before the second lookup, so the exception names whichever id was
        // missing; the root is cast only after both children are found.
        if ((LinearLayout) AppUtils.findViewByIdRecursive(str, view) != null) {
            str = 2131364129;
            if ((LinearLayout) AppUtils.findViewByIdRecursive(str, view) != null) {
                FrameLayout frameLayout = (FrameLayout) view;
                return new PagerNavigatorLayoutNoScrollBinding(frameLayout);
            }
        }
        String str2 = view.getResources().getResourceName(str);
        throw new NullPointerException("Missing required view with ID: ".concat(str2));
    }

    public static PagerNavigatorLayoutNoScrollBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PagerNavigatorLayoutNoScrollBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The one-argument overload passes a null parent and false, so nothing is attached.
        View inflate = layoutInflater.inflate(NPFog.d(2124732937), viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final View getRoot() {
        return this.frameRoot;
    }
}

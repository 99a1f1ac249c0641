/*
 * Binds a LinearLayout-rooted layout holding a TabLayout and a ViewPager2, and gives callers
 * direct references to both. inflate creates the root and passes it to bind, which requires both
 * views and throws a NullPointerException naming the first one it cannot find.
 */
package me.selnotec.imaging.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import np.NPFog;

public final class FragmentImgFontBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public FragmentImgFontBinding(LinearLayout rootView, TabLayout tabLayout,
            ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentImgFontBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentImgFontBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is given only so layout params can be built from it; attaching happens in the
        // next step when requested, and that step needs a non-null parent.
        View root = inflater.inflate(NPFog.d(2124732672), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentImgFontBinding bind(View rootView) {
        int id;
        // The tab layout is checked before the pager, so when both are absent the error names id
        // 2131362676.
        missingId: {
            id = 2131362676;
            TabLayout tabLayout = (TabLayout) AppUtils.findViewByIdRecursive(id, rootView);
            if (tabLayout == null) {
                break missingId;
            }

            id = 2131362677;
            ViewPager2 viewPager = (ViewPager2) AppUtils.findViewByIdRecursive(id, rootView);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast assumes a LinearLayout root; any other root type fails here with
            // ClassCastException.
            return new FragmentImgFontBinding((LinearLayout) rootView, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

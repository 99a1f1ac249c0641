/*
 * Binds an inflated layout whose ConstraintLayout root holds a CircleIndicator3 indicator and a
 * ViewPager2 pager, and keeps all three as final fields. Both inflate overloads inflate the
 * layout, may add it to a parent, and then pass the root to bind. A caller can also call bind
 * directly on a root it already has. bind finds the indicator and then the pager under the root,
 * so a binding it returns has no null fields.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import gallery.hidepictures.photovault.lockgallery.R;

import me.relex.circleindicator.CircleIndicator3;

import np.NPFog;

public final class LayoutOtherFeaturesBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final CircleIndicator3 indicator;

    public final ViewPager2 pager;

    public LayoutOtherFeaturesBinding(ConstraintLayout rootView,
                                      CircleIndicator3 indicator, ViewPager2 pager) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.pager = pager;
    }

    public static LayoutOtherFeaturesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutOtherFeaturesBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets a non-null parent supply layout params for the
        // root without adding it as a child. The one-argument inflate passes a null parent.
        var root = inflater.inflate(NPFog.d(2124732852), parent, false);
        // parent must be non-null when attachToParent is true, or addView throws. The view is
        // added before bind runs, so it stays in parent even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutOtherFeaturesBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so when a check fails and control falls out of this
        // block, id holds the ID that was not found. For example, if the indicator is found but
        // the pager is missing, id is R.id.pager.
        missingId:
        {
            id = R.id.indicator;
            CircleIndicator3 indicator = (CircleIndicator3) AppUtils.findViewByIdRecursive(id, rootView);
            if (indicator != null) {
                id = R.id.pager;
                ViewPager2 pager = (ViewPager2) AppUtils.findViewByIdRecursive(id, rootView);
                if (pager != null) {
                    return new LayoutOtherFeaturesBinding((ConstraintLayout) rootView, indicator, pager);
                }
            }
        }
        // getResourceName returns the full package:type/entry name, so the example above throws
        // with a message ending in ":id/pager".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}

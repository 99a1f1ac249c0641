/*
 * Holds the views of a RelativeLayout-rooted layout with a FrameLayout and a Toolbar beneath it.
 * inflate creates the tree and passes its root to bind. bind looks up each child by id through
 * AppUtils.findViewByIdRecursive and throws a NullPointerException that names the first id not
 * found.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import np.NPFog;

public final class ActivityAppBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final FrameLayout frameLayout;
    public final Toolbar toolbar;

    public ActivityAppBinding(RelativeLayout rootView, FrameLayout frameLayout, Toolbar toolbar) {
        this.rootLayout = rootView;
        this.frameLayout = frameLayout;
        this.toolbar = toolbar;
    }

    public static ActivityAppBinding bind(View rootView) {
        // id always holds the id being looked up. If the frame layout is missing, the message
        // names 2131362019; if only the toolbar is missing, it names 2131364137.
        int id = 2131362019;
        FrameLayout frameLayout = (FrameLayout) AppUtils.findViewByIdRecursive(2131362019, rootView);
        if (frameLayout != null) {
            RelativeLayout relativeLayout = (RelativeLayout) rootView;
            id = 2131364137;
            Toolbar toolbar = (Toolbar) AppUtils.findViewByIdRecursive(2131364137, rootView);
            if (toolbar != null) {
                return new ActivityAppBinding(relativeLayout, frameLayout, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActivityAppBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The one-argument inflate passes null and false here, so its result is never attached to a
     * parent.
     */
    public static ActivityAppBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z) {
        View inflate = inflater.inflate(NPFog.d(2124732417), viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}

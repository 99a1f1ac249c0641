package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import np.NPFog;

public final class LayoutStoryMoreBinding implements ViewBinding {
    public final NestedScrollView rootView;

    public final LinearLayout contentLayout;

    public LayoutStoryMoreBinding(NestedScrollView rootView, LinearLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LayoutStoryMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutStoryMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflated root comes back detached. It is added to parent only when attachToParent is
        // true, which then requires a non-null parent.
        View root = inflater.inflate(NPFog.d(2124732837), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutStoryMoreBinding bind(View rootView) {
        LinearLayout contentLayout;
        contentLayout = (LinearLayout) AppUtils.findChildViewById(2131363334, rootView);
        // With one required child there is no labeled block. The ID is repeated directly in the
        // error path.
        if (contentLayout == null) {
            String missingId = rootView.getResources().getResourceName(2131363334);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root other than NestedScrollView makes this cast throw ClassCastException.
        return new LayoutStoryMoreBinding((NestedScrollView) rootView, contentLayout);
    }
}

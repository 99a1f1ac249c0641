/*
 * Binds a layout with a FrameLayout root and one required RecyclerView child. The child is found
 * by id and kept in a field, so callers can set it up without doing their own lookup.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class ViewStoryFilterSelectorBottomBinding implements ViewBinding {
    /**
     * Never null once bind returns, because bind throws rather than build a binding without the
     * list.
     */
    public final RecyclerView recyclerView;
    public final FrameLayout rootView;

    public ViewStoryFilterSelectorBottomBinding(FrameLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ViewStoryFilterSelectorBottomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewStoryFilterSelectorBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout params. addView follows only
        // when attachToParent is true.
        View root = inflater.inflate(NPFog.d(2124732993), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewStoryFilterSelectorBottomBinding bind(View rootView) {
        RecyclerView recyclerView = (RecyclerView) AppUtils.findViewByIdRecursive(R.id.recycler_view, rootView);
        if (recyclerView == null) {
            // The message turns the id into its resource name, so the exception names the missing
            // view in the layout.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recycler_view)));
        }
        return new ViewStoryFilterSelectorBottomBinding((FrameLayout) rootView, recyclerView);
    }
}

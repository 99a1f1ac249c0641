/*
 * Binds the fragment_list_refresh_private layout to a typed holder that keeps only its
 * CoordinatorLayout root. inflate builds the view tree and passes it to bind, which checks that
 * ten child IDs exist, in a fixed order, before wrapping the root. If any ID is absent, no partial
 * binding is returned: the first missing ID is reported by resource name in a
 * NullPointerException.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.fastscroll.views.FastScrollRecyclerView;
import gallery.hidepictures.photovault.lockgallery.zl.views.BottomActionsLayout;
import gallery.hidepictures.photovault.lockgallery.zl.views.FloatDataView;
import gallery.hidepictures.photovault.lockgallery.zl.views.FloatImageView;

import androidx.viewbinding.ViewBindings;

public final class FragmentListRefreshPrivateBinding implements ViewBinding {

    /**
     * The root of the inflated tree and the only view this binding stores; the children checked in
     * bind are not kept, so callers reach them through rootView.
     */
    public final CoordinatorLayout rootView;

    public FragmentListRefreshPrivateBinding(CoordinatorLayout rootView
    ) {
        this.rootView = rootView;

    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * With no parent the layout is inflated detached, so no parent layout params are applied to
     * the root.
     */
    public static FragmentListRefreshPrivateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentListRefreshPrivateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and the root is added by hand afterwards, so
        // the same bind path runs either way; attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_list_refresh_private, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentListRefreshPrivateBinding bind(View rootView) {

        // id is set before each lookup, so when a check breaks out it still holds the ID that
        // failed.
        int id;
        // Any break skips the constructor call and falls to the error below, so the first missing
        // ID in this order is the one reported; with both img_sort and title absent, img_sort is
        // named.
        missingId:
        {
            id = R.id.group_select;
            // The cast only states the expected type; the result is compared with null and then
            // dropped.
            if (((SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.group_select)) == null) {
                break missingId;
            }

            id = R.id.image_rate;
            if (((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.image_rate)) == null) {
                break missingId;
            }

            id = R.id.img_empty_picker;
            if (((FloatDataView) ViewBindings.findChildViewById(rootView, R.id.img_empty_picker)) == null) {
                break missingId;
            }

            id = R.id.img_empty_resource;
            if (((FloatImageView) ViewBindings.findChildViewById(rootView, R.id.img_empty_resource)) == null) {
                break missingId;
            }

            id = R.id.img_sort;
            if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.img_sort)) == null) {
                break missingId;
            }

            id = R.id.layout_title_bar;
            if (((BottomActionsLayout) ViewBindings.findChildViewById(rootView, R.id.layout_title_bar)) == null) {
                break missingId;
            }

            id = R.id.title;
            if (((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.title)) == null) {
                break missingId;
            }

            id = R.id.rv_folders_picker;
            if (((FastScrollRecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_folders_picker)) == null) {
                break missingId;
            }

            id = R.id.tv_rate_content;
            if (((TypeFaceTextView) ViewBindings.findChildViewById(rootView, R.id.tv_rate_content)) == null) {
                break missingId;
            }

            id = R.id.tv_refresh;
            if (((TypeFaceTextView) ViewBindings.findChildViewById(rootView, R.id.tv_refresh)) == null) {
                break missingId;
            }

            // This is reached only when all ten IDs were found, and the cast throws
            // ClassCastException if the layout root is not a CoordinatorLayout.
            return new FragmentListRefreshPrivateBinding((CoordinatorLayout) rootView
            );
        }
        // This turns the numeric ID into its full package:type/name form for the message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}

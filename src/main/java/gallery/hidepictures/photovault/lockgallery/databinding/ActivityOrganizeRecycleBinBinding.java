/*
 * Binds a recycle-bin organizing screen whose root is a RelativeLayout, keeping its
 * DeleteRestoreView and toolbar. bind also requires a fragment container but only checks that it
 * exists. inflate and bind follow the same lookup chain and missing-view error as the binding
 * classes alongside this one.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import gallery.hidepictures.photovault.lockgallery.zl.views.DeleteRestoreView;

import np.NPFog;

public final class ActivityOrganizeRecycleBinBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final DeleteRestoreView deleteRestoreView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Takes only the views the binding keeps; the fragment container checked in bind is not passed
     * in.
     */
    public ActivityOrganizeRecycleBinBinding(@NonNull RelativeLayout rootView,
                                              @NonNull DeleteRestoreView deleteRestoreView,
                                              @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.deleteRestoreView = deleteRestoreView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrganizeRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrganizeRecycleBinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the root, not the parent, comes back for bind.
        View root = inflater.inflate(NPFog.d(2124732458), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrganizeRecycleBinBinding bind(@NonNull View rootView) {
        int id;
        id = 2131362026;
        DeleteRestoreView tabDeleteRestoreView = (DeleteRestoreView) AppUtils.findViewByIdRecursive(id, rootView);
        if (tabDeleteRestoreView != null) {
            id = 2131362631;
            // Checked for presence only: it must exist for bind to succeed, but it is not kept in
            // a field.
            FragmentContainerView fragmentContainerView = (FragmentContainerView) AppUtils.findViewByIdRecursive(id, rootView);
            if (fragmentContainerView != null) {
                id = 2131364137;
                Toolbar tabToolBarOrganize = (Toolbar) AppUtils.findViewByIdRecursive(id, rootView);
                if (tabToolBarOrganize != null) {
                    // The root is cast to RelativeLayout here; a root of another type throws
                    // ClassCastException rather than the missing-view error.
                    return new ActivityOrganizeRecycleBinBinding((RelativeLayout) rootView, tabDeleteRestoreView, tabToolBarOrganize);
                }
            }
        }
        // If the fragment container is missing, id is 2131362631 at this point and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

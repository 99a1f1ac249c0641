/*
 * Wraps a ConstraintLayout-rooted view tree as a ViewBinding that exposes the root and one
 * separator view. inflate builds the tree from a layout resource and passes it to bind. bind looks
 * up three ids in order and keeps only the first result; the other two are checked for presence
 * only. The labeled block lets every failed lookup jump to one throw, which reports whichever id
 * was assigned last.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import np.NPFog;

public final class LayoutEditListTabBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so any view type carrying the separator id satisfies bind.
     */
    public final View separatorView;

    public LayoutEditListTabBinding(@NonNull ConstraintLayout rootView,
                                    View separatorView) {
        this.rootView = rootView;
        this.separatorView = separatorView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEditListTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEditListTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732831), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEditListTabBinding bind(@NonNull View rootView) {

        int id;
        // Each step assigns id before searching, so after a break the shared id names exactly the
        // missing view. For example, if the AppCompatImageView check fails, the message reports
        // the resource name of 2131364048.
        missingId: {
            id = 2131363628;
            View separatorView = AppUtils.findViewByIdRecursive(id, rootView);
            if (separatorView == null) {break missingId;}

            id = 2131364048;
            if ((AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView) == null) {
                break missingId;
            }

            id = 2131364050;
            if ((TextView) AppUtils.findViewByIdRecursive(id, rootView) == null) {
                break missingId;
            }

            return new LayoutEditListTabBinding((ConstraintLayout) rootView, separatorView);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name string for the message, and itself throws Resources.NotFoundException
        // if the id is not a known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
}

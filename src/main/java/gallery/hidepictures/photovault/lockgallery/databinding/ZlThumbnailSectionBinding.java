/*
 * Binds a thumbnail section row: it inflates the layout, confirms that two AppCompatTextView
 * children exist, and keeps the root LinearLayout together with both text views. Callers can then
 * set the label and value directly. inflate delegates to bind, which can also be used on an
 * existing view. bind throws instead of returning a partial binding.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import np.NPFog;

public final class ZlThumbnailSectionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView labelView;

    @NonNull
    public final AppCompatTextView valueView;

    public ZlThumbnailSectionBinding(@NonNull LinearLayout rootView,
                                     @NonNull AppCompatTextView labelView,
                                     @NonNull AppCompatTextView valueView) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZlThumbnailSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZlThumbnailSectionBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The view is inflated detached, so the parent only supplies layout params. A true
        // attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(NPFog.d(2124733033), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZlThumbnailSectionBinding bind(@NonNull View rootView) {
        int id;
        // On any break, id holds the id whose lookup came back null. For example, a missing value
        // view leaves the second id there.
        missingId:
        {
            id = 2131364119;
            AppCompatTextView labelView = (AppCompatTextView) AppUtils.findViewByIdRecursive(id, rootView);
            if (labelView == null) {
                break missingId;
            }

            id = 2131364120;
            AppCompatTextView valueView = (AppCompatTextView) AppUtils.findViewByIdRecursive(id, rootView);
            if (valueView == null) {
                break missingId;
            }

            // Unlike the bottom-actions binding, this one keeps its looked-up views, so callers
            // get both text views without a second lookup.
            return new ZlThumbnailSectionBinding((LinearLayout) rootView, labelView, valueView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a layout with a RelativeLayout root and keeps only that root. bind requires item_name,
 * item_thumbnail, item_time and relativeLayout2, checked in that order. It throws a
 * NullPointerException naming the first one absent. item_name and item_time are also cast to
 * MyTextView as they are found.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;

import np.NPFog;

public final class FilepickerListItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public FilepickerListItemBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FilepickerListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilepickerListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732697), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilepickerListItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so both the explicit break after item_thumbnail and the
        // break at the end report the right view. If item_time is missing, the message names
        // R.id.item_time.
        missingId: {
            id = R.id.item_name;
            MyTextView itemName = (MyTextView) AppUtils.findViewByIdRecursive(
                    R.id.item_name, rootView);
            if (itemName != null) {
                // The root is cast as soon as item_name is found, so a root other than
                // RelativeLayout fails with ClassCastException before item_thumbnail is checked.
                RelativeLayout rootView1 = (RelativeLayout) rootView;
                id = R.id.item_thumbnail;
                if (AppUtils.findViewByIdRecursive(
                        R.id.item_thumbnail, rootView) == null) {
                    break missingId;
                }

                id = R.id.item_time;
                MyTextView itemTime = (MyTextView) AppUtils.findViewByIdRecursive(
                        R.id.item_time, rootView);
                if (itemTime != null) {
                    id = R.id.relativeLayout2;
                    if (AppUtils.findViewByIdRecursive(
                            R.id.relativeLayout2, rootView) != null) {
                        return new FilepickerListItemBinding(rootView1);
                    }
                }
            }
            // Reached when item_name or item_time is null or relativeLayout2 is absent; id still
            // holds whichever of those was being looked up.
            break missingId;
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}

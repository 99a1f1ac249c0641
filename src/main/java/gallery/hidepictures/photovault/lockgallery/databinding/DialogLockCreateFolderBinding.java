/*
 * Wraps a layout whose root is a LinearLayout in a ViewBinding that keeps only that root. Both
 * inflate overloads inflate the layout id returned by NPFog.d and pass the root to bind. bind
 * requires the views dialog_radio_custom and folder_name_edittext to be found, and throws if
 * either is missing.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;

import np.NPFog;

public final class DialogLockCreateFolderBinding implements ViewBinding {
    public final LinearLayout rootView;

    public DialogLockCreateFolderBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override // binding.LayoutBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogLockCreateFolderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to inflate with attach set to false, so it only supplies layout params
     * for the root. The root is added to the parent only when attachToParent is true, and then
     * parent must be non-null because addView is called on it.
     */
    public static DialogLockCreateFolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732606), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogLockCreateFolderBinding bind(View rootView) {
        // This cast runs before any lookup. A root that is not a LinearLayout therefore fails with
        // ClassCastException instead of the missing-view error.
        LinearLayout linearLayout = (LinearLayout) rootView;
        int id = R.id.dialog_radio_custom;
        if (((MyTextView) AppUtils.findViewByIdRecursive(R.id.dialog_radio_custom, rootView)) != null) {
            id = R.id.folder_name_edittext;
            if (((MyEditText) AppUtils.findViewByIdRecursive(R.id.folder_name_edittext, rootView)) != null) {
                return new DialogLockCreateFolderBinding(linearLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

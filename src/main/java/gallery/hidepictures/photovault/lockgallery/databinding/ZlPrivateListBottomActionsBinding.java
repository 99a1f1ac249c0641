/*
 * Checks a bottom action bar layout for six button containers and six text labels under a
 * LinearLayout root, then wraps only the root. inflate delegates to bind, which also works on a
 * view that already exists. bind throws before any binding is created if a child is absent. Found
 * children are not stored, so callers must look buttons up again from getRoot.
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

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ZlPrivateListBottomActionsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ZlPrivateListBottomActionsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZlPrivateListBottomActionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZlPrivateListBottomActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent's type, while attachment is left to the explicit addView below. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(NPFog.d(2124733032), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZlPrivateListBottomActionsBinding bind(@NonNull View rootView) {
        int id;
        // This labelled block is a jump target. Each lookup first stores its id in id, so breaking
        // out leaves id naming the first missing view. Only a full pass through the block reaches
        // the return.
        missingId:
        {
            id = 2131363160;
            // The cast runs before the null check, so a view of another class under this id fails
            // with ClassCastException rather than the missing-view message.
            LinearLayout btnCancel = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
            if (btnCancel == null) {
                break missingId;
            }

            id = 2131363169;
            LinearLayout btnDelete = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
            if (btnDelete == null) {
                break missingId;
            }

            id = 2131363171;
            LinearLayout btnHide = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
            if (btnHide == null) {
                break missingId;
            }

            id = 2131363175;
            LinearLayout btnMaximize = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
            if (btnMaximize == null) {
                break missingId;
            }

            id = 2131363199;
            LinearLayout btnSave = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
            if (btnSave == null) {
                break missingId;
            }

            id = 2131363200;
            LinearLayout btnShare = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
            if (btnShare == null) {
                break missingId;
            }

            id = 2131364330;
            TypeFaceTextView cancelLabel = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
            if (cancelLabel == null) {
                break missingId;
            }

            id = 2131364371;
            TypeFaceTextView deleteLabel = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
            if (deleteLabel == null) {
                break missingId;
            }

            id = 2131364373;
            TypeFaceTextView hideLabel = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
            if (hideLabel == null) {
                break missingId;
            }

            id = 2131364394;
            TypeFaceTextView maximizeLabel = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
            if (maximizeLabel == null) {
                break missingId;
            }

            id = 2131364438;
            TypeFaceTextView saveLabel = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
            if (saveLabel == null) {
                break missingId;
            }

            id = 2131364441;
            TypeFaceTextView shareLabel = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
            if (shareLabel == null) {
                break missingId;
            }

            // The found children are dropped here and the binding keeps just the root. The root
            // must itself be a LinearLayout or this cast throws.
            return new ZlPrivateListBottomActionsBinding((LinearLayout) rootView);
        }
        // Example: if the cancel button is found but the delete button is not, id still holds the
        // delete button's id. getResourceName turns that id into a package:type/name string for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a rename layout with a LinearLayout root and checks that six views are present under it.
 * They are a dialog title, keep and cancel buttons, an already-exists tip text, a ClearEditText
 * edit box and a TextInputLayout. bind checks them in that order and throws a NullPointerException
 * naming the first one not found. The binding keeps only the root.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.zl.views.ClearEditText;

import np.NPFog;

public final class LayoutRenameBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LayoutRenameBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static LayoutRenameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutRenameBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // With attachToRoot false, a non-null parent supplies layout params only. Attaching
        // happens in the explicit addView below, which needs a non-null parent when attachToParent
        // is true.
        var root = inflater.inflate(NPFog.d(2124732850), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutRenameBinding bind(View rootView) {
        int id;
        // id moves forward with each check. If the title, keep and cancel views are found but the
        // tip text is missing, control leaves this block with id equal to R.id.already_exist_tips,
        // and that name is reported.
        missingId:
        {
            id = R.id.dialog_title;
            TypeFaceTextView dialogTitle = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
            if (dialogTitle != null) {
                id = R.id.keep;
                // Each cast fixes the view type the layout must use for that ID. A view of a
                // different class throws ClassCastException here instead of producing the
                // missing-view error.
                TypeFaceButton keep = (TypeFaceButton) AppUtils.findViewByIdRecursive(id, rootView);
                if (keep != null) {
                    id = R.id.cancel;
                    TypeFaceButton cancel = (TypeFaceButton) AppUtils.findViewByIdRecursive(id, rootView);
                    if (cancel != null) {
                        id = R.id.already_exist_tips;
                        MyTextView alreadyExistTips = (MyTextView) AppUtils.findViewByIdRecursive(id, rootView);
                        if (alreadyExistTips != null) {
                            id = R.id.rename_edit_box;
                            ClearEditText renameEditBox = (ClearEditText) AppUtils.findViewByIdRecursive(id, rootView);
                            if (renameEditBox != null) {
                                id = R.id.text_input_layout;
                                // This is the last required view, so if it alone is missing, the
                                // message names R.id.text_input_layout.
                                TextInputLayout textInputLayout = (TextInputLayout) AppUtils.findViewByIdRecursive(id, rootView);
                                if (textInputLayout != null) {
                                    // All six checks must pass before the root is cast. A root
                                    // that is not a LinearLayout then throws ClassCastException.
                                    return new LayoutRenameBinding((LinearLayout) rootView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing integer ID into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}

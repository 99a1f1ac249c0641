/*
 * Binds a create-folder dialog: a LinearLayout root, an included bottom-button row, a text view
 * and a ClearEditText input. Both inflate methods end in bind, which finds each child by resource
 * id in a fixed order and throws on the first one missing. The included row gets its own binding
 * object, and a ConstraintLayout child is required but not kept.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.databinding.LibLayoutBottomBtn3Binding;
import gallery.hidepictures.photovault.lockgallery.zl.views.ClearEditText;

import np.NPFog;

public final class DialogCreateNewFolderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LibLayoutBottomBtn3Binding bottomButtons;

    @NonNull
    public final ClearEditText folderNameInput;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * Arguments come as root, buttons, text view, then input, matching the call in bind rather
     * than the field order above.
     */
    public DialogCreateNewFolderBinding(@NonNull LinearLayout rootView, @NonNull LibLayoutBottomBtn3Binding bottomButtons, @NonNull AppCompatTextView textView, @NonNull ClearEditText folderNameInput) {
        this.rootView = rootView;
        this.bottomButtons = bottomButtons;
        this.textView = textView;
        this.folderNameInput = folderNameInput;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogCreateNewFolderBinding bind(@NonNull View rootView) {
        // i holds the id of the lookup in progress; if the text view is missing, i is 2131362517
        // when the exception is built.
        int i = 2131362031;
        View bottomButtonsView = AppUtils.findViewByIdRecursive(2131362031, rootView);
        if (bottomButtonsView != null) {
            // The found row view is wrapped by its own binding class before the remaining lookups
            // run.
            LibLayoutBottomBtn3Binding bottomButtons = LibLayoutBottomBtn3Binding.bind(bottomButtonsView);
            i = 2131362517;
            AppCompatTextView textView = (AppCompatTextView) AppUtils.findViewByIdRecursive(2131362517, rootView);
            if (textView != null) {
                i = 2131362669;
                ClearEditText folderNameInput = (ClearEditText) AppUtils.findViewByIdRecursive(2131362669, rootView);
                if (folderNameInput != null) {
                    i = 2131362666;
                    // Only the presence of this ConstraintLayout matters; the lookup result is
                    // discarded.
                    if (((ConstraintLayout) AppUtils.findViewByIdRecursive(2131362666, rootView)) != null) {
                        // The cast assumes the layout root is a LinearLayout; any other root type
                        // fails here with a ClassCastException.
                        return new DialogCreateNewFolderBinding((LinearLayout) rootView, bottomButtons, textView, folderNameInput);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogCreateNewFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCreateNewFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732562), parent, false);
        // When attachToParent is true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

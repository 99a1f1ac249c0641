/*
 * Wraps a ConstraintLayout-rooted dialog layout and keeps two TypeFaceButtons as primaryButton and
 * secondaryButton. bind also requires an AppCompatImageView and a TypeFaceTextView to be present
 * but does not store them. Any of the four being absent makes bind throw with that view's ID.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogAskBinding implements ViewBinding {
    public final TypeFaceButton primaryButton;
    public final ConstraintLayout rootView;
    public final TypeFaceButton secondaryButton;

    public static DialogAskBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogAskBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated detached and added when z is true, which needs a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(NPFog.d(2124732572), viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public DialogAskBinding(ConstraintLayout constraintLayout, TypeFaceButton typeFaceButton, TypeFaceButton typeFaceButton2) {
        this.rootView = constraintLayout;
        this.primaryButton = typeFaceButton;
        this.secondaryButton = typeFaceButton2;
    }

    public static DialogAskBinding bind(View view) {
        TypeFaceButton secondaryButton = null;
        AppCompatImageView iconImage = null;
        TypeFaceButton primaryButton = (TypeFaceButton) AppUtils.findViewByIdRecursive(2131362120, view);
        // The lookup order is primary button, secondary button, icon, then text. The text's result
        // is tested but not kept, so with the first three found its ID is the one reported.
        if (primaryButton == null || (secondaryButton = (TypeFaceButton) AppUtils.findViewByIdRecursive(2131362131, view)) == null || (iconImage = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131362766, view)) == null || (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364429, view) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(primaryButton == null ? 2131362120 : secondaryButton == null ? 2131362131 : iconImage == null ? 2131362766 : 2131364429)));
        }
        // Only the two buttons go into the binding. Casting the root to ConstraintLayout throws
        // ClassCastException for other root types.
        return new DialogAskBinding((ConstraintLayout) view, primaryButton, secondaryButton);
    }
}

/*
 * Checks that a ConstraintLayout-rooted dialog layout contains two TypeFaceTextViews and two
 * TypeFaceButtons, and keeps only the root. bind casts the root first, then runs the four lookups
 * and throws naming the first missing ID. The children are not stored, so callers reach them
 * through getRoot.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import com.ga.editor.basecommon.widget.TypeFaceTextView;

import np.NPFog;

public final class DeleteForStoryManageDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public static DeleteForStoryManageDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DeleteForStoryManageDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated detached and attached by hand when z is true. A null viewGroup with
        // z true fails at addView.
        View inflate = layoutInflater.inflate(NPFog.d(2124732524), viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public DeleteForStoryManageDialogBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    public static DeleteForStoryManageDialogBinding bind(View view) {
        // The cast happens before any lookup. A root of another type therefore fails with
        // ClassCastException before the missing-view check runs.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        TypeFaceTextView secondText = null;
        TypeFaceButton firstButton = null;
        TypeFaceTextView firstText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131363972, view);
        // The four lookups stop at the first null. When the first three are found, the ternary
        // reports the last button's ID.
        if (firstText == null || (secondText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364126, view)) == null || (firstButton = (TypeFaceButton) AppUtils.findViewByIdRecursive(2131364308, view)) == null || (TypeFaceButton) AppUtils.findViewByIdRecursive(2131364330, view) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(firstText == null ? 2131363972 : secondText == null ? 2131364126 : firstButton == null ? 2131364308 : 2131364330)));
        }
        return new DeleteForStoryManageDialogBinding(constraintLayout);
    }
}

/*
 * Binds a dialog rooted in a ConstraintLayout and keeps two plain View children, topView and
 * bottomView. bind requires six children in order: the two views, a TypeFaceButton, an ImageView
 * and two TypeFaceTextView. It reports the first missing one by resource name.
 * DialogFreeUpBBinding checks the same button, image and text IDs but uses a NestedScrollView
 * root.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogFreeUpBinding implements ViewBinding {
    public final View bottomView;
    public final ConstraintLayout rootView;
    public final View topView;

    /**
     * The arguments are the root, then the view found by 2131362012 for topView, then the view
     * found by 2131362053 for bottomView.
     */
    public DialogFreeUpBinding(ConstraintLayout constraintLayout, View view, View view2) {
        this.rootView = constraintLayout;
        this.topView = view;
        this.bottomView = view2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogFreeUpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation itself never attaches. addView runs only when attach is true, so root must then be
     * non-null.
     */
    public static DialogFreeUpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        View view = inflater.inflate(NPFog.d(2124732546), root, false);
        if (attach) {
            root.addView(view);
        }
        return bind(view);
    }

    public static DialogFreeUpBinding bind(View view) {
        int id;
        // Both stored children are fetched as plain View without casts, so only their presence
        // matters, not their class.
        View findViewById = AppUtils.findChildViewById(2131362012, view);
        if (findViewById != null) {
            View findViewById2 = AppUtils.findChildViewById(2131362053, view);
            if (findViewById2 != null) {
                if (((TypeFaceButton) AppUtils.findChildViewById(2131362150, view)) != null) {
                    if (((ImageView) AppUtils.findChildViewById(2131362766, view)) != null) {
                        if (((TypeFaceTextView) AppUtils.findChildViewById(2131364368, view)) != null) {
                            if (((TypeFaceTextView) AppUtils.findChildViewById(2131364429, view)) != null)
                                return new DialogFreeUpBinding((ConstraintLayout) view, findViewById, findViewById2);
                            id = 2131364429;
                        } else {
                            id = 2131364368;
                        }
                    } else {
                        id = 2131362766;
                    }
                } else {
                    id = 2131362150;
                }
            } else {
                id = 2131362053;
            }
        } else {
            id = 2131362012;
        }
        // Because the checks are nested, exactly one ID ends up in id: the first one missing in
        // the order listed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

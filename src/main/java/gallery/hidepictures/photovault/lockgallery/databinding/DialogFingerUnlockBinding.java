/*
 * Binds a dialog rooted in a ConstraintLayout and exposes its two TypeFaceButton views. bind walks
 * five lookups in order: both buttons, a TextView, an AppCompatImageView and a MyTextView. It
 * builds the binding only when every lookup returns non-null; the last three children are required
 * but not kept.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;

import np.NPFog;

public final class DialogFingerUnlockBinding implements ViewBinding {
    public final TypeFaceButton firstButton;
    public final TypeFaceButton secondButton;
    public final ConstraintLayout rootView;

    public DialogFingerUnlockBinding(ConstraintLayout constraintLayout, TypeFaceButton typeFaceButton, TypeFaceButton typeFaceButton2) {
        this.rootView = constraintLayout;
        this.firstButton = typeFaceButton;
        this.secondButton = typeFaceButton2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogFingerUnlockBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, leaving the view unattached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so the returned view is the layout's root. Attaching through
     * addView happens only on request and needs a non-null root.
     */
    public static DialogFingerUnlockBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        View view = inflater.inflate(NPFog.d(2124732545), root, false);
        if (attach) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Example: if the first button is found but the second is not, id becomes 2131362085 and the
     * exception carries that ID's resource name. The remaining three lookups are never made.
     */
    public static DialogFingerUnlockBinding bind(View view) {
        int id;
        TypeFaceButton button = (TypeFaceButton) AppUtils.findChildViewById(2131362067, view);
        if (button != null) {
            TypeFaceButton button2 = (TypeFaceButton) AppUtils.findChildViewById(2131362085, view);
            if (button2 != null) {
                if (((TextView) AppUtils.findChildViewById(2131362251, view)) != null) {
                    if (((AppCompatImageView) AppUtils.findChildViewById(2131362252, view)) != null) {
                        // The root cast runs only after four children have been found.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        if (((MyTextView) AppUtils.findChildViewById(2131362254, view)) != null)
                            return new DialogFingerUnlockBinding(constraintLayout, button, button2);
                        id = 2131362254;
                    } else {
                        id = 2131362252;
                    }
                } else {
                    id = 2131362251;
                }
            } else {
                id = 2131362085;
            }
        } else {
            id = 2131362067;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

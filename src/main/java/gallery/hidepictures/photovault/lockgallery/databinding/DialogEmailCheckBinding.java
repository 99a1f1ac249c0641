/*
 * Binds a dialog rooted in a ConstraintLayout and keeps a TypeFaceButton and a TextView message.
 * bind checks four children in order: the button, an AppCompatImageView, the message TextView and
 * a MyTextView. Only the button and the message reach the constructor; the image and the
 * MyTextView only have to exist.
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

public final class DialogEmailCheckBinding implements ViewBinding {
    public final TypeFaceButton button;
    public final TextView messageText;
    public final ConstraintLayout rootView;

    public DialogEmailCheckBinding(ConstraintLayout constraintLayout, TypeFaceButton typeFaceButton, TextView textView) {
        this.rootView = constraintLayout;
        this.button = typeFaceButton;
        this.messageText = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogEmailCheckBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the returned view has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the view to root by hand only when attach is true.
     * A null root with attach true fails at addView.
     */
    public static DialogEmailCheckBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        View view = inflater.inflate(NPFog.d(2124732550), root, false);
        if (attach) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * id holds the ID of the first missing child. A layout that lacks only the MyTextView passes
     * three checks and reports 2131364278.
     */
    public static DialogEmailCheckBinding bind(View view) {
        int id;
        TypeFaceButton button = (TypeFaceButton) AppUtils.findChildViewById(2131362074, view);
        if (button != null) {
            // This is a presence check only; the image view is not stored.
            if (((AppCompatImageView) AppUtils.findChildViewById(2131362252, view)) != null) {
                // The root is cast here, after the first two lookups, so a root of the wrong type
                // fails only when those two children are present.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                TextView textView = (TextView) AppUtils.findChildViewById(2131364274, view);
                if (textView != null) {
                    if (((MyTextView) AppUtils.findChildViewById(2131364278, view)) != null)
                        return new DialogEmailCheckBinding(constraintLayout, button, textView);
                    id = 2131364278;
                } else {
                    id = 2131364274;
                }
            } else {
                id = 2131362252;
            }
        } else {
            id = 2131362074;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

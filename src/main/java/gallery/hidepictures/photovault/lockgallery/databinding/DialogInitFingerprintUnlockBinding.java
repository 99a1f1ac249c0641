/*
 * Binds a dialog rooted in a LinearLayout and keeps two TypeFaceButton children. inflate builds
 * the tree and calls bind, which requires both buttons and then two TypeFaceTextView children, in
 * that order, before calling the constructor. The text views are checked but not stored.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogInitFingerprintUnlockBinding implements ViewBinding {
    public final TypeFaceButton firstButton;
    public final LinearLayout rootView;
    public final TypeFaceButton secondButton;

    public DialogInitFingerprintUnlockBinding(LinearLayout linearLayout, TypeFaceButton typeFaceButton, TypeFaceButton typeFaceButton2) {
        this.rootView = linearLayout;
        this.firstButton = typeFaceButton;
        this.secondButton = typeFaceButton2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogInitFingerprintUnlockBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the view is returned unattached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and then adds the view to root only on request. A null root with attach
     * true fails at addView.
     */
    public static DialogInitFingerprintUnlockBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        View view = inflater.inflate(NPFog.d(2124732604), root, false);
        if (attach) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Trace for a layout that lacks only the second text view: three lookups succeed, id becomes
     * 2131364311, and getResourceName turns that ID into the exception message.
     */
    public static DialogInitFingerprintUnlockBinding bind(View view) {
        int id;
        TypeFaceButton button = (TypeFaceButton) AppUtils.findChildViewById(2131362091, view);
        if (button != null) {
            TypeFaceButton button2 = (TypeFaceButton) AppUtils.findChildViewById(2131362143, view);
            if (button2 != null) {
                if (((TypeFaceTextView) AppUtils.findChildViewById(2131364310, view)) != null) {
                    // The root is cast to LinearLayout only after all four lookups have passed.
                    if (((TypeFaceTextView) AppUtils.findChildViewById(2131364311, view)) != null)
                        return new DialogInitFingerprintUnlockBinding((LinearLayout) view, button, button2);
                    id = 2131364311;
                } else {
                    id = 2131364310;
                }
            } else {
                id = 2131362143;
            }
        } else {
            id = 2131362091;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

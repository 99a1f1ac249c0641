/*
 * Binds a dialog rooted in a ConstraintLayout and exposes only that root. bind still requires a
 * LinearLayout, a RecyclerView and a TypeFaceTextView, checked in that order, and throws a
 * NullPointerException naming the first one missing.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogFeatureBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public DialogFeatureBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, TypeFaceTextView typeFaceTextView) {
        this.rootView = constraintLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogFeatureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached, and the view is added to root afterwards only when attach
     * is true, which needs a non-null root.
     */
    public static DialogFeatureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        View view = inflater.inflate(NPFog.d(2124732551), root, false);
        if (attach) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Only the root is stored in the instance, so callers that need the list or the text must find
     * them under getRoot.
     */
    public static DialogFeatureBinding bind(View view) {
        int id;
        // The LinearLayout must exist for binding to succeed, even though it is never passed on.
        if (((LinearLayout) AppUtils.findChildViewById(2131363152, view)) != null) {
            RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(2131363624, view);
            if (recyclerView != null) {
                TypeFaceTextView typeFaceTextView = (TypeFaceTextView) AppUtils.findChildViewById(2131364308, view);
                if (typeFaceTextView != null)
                    return new DialogFeatureBinding((ConstraintLayout) view, recyclerView, typeFaceTextView);
                id = 2131364308;
            } else {
                id = 2131363624;
            }
        } else {
            id = 2131363152;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

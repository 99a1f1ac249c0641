/*
 * Binds a layout with a ConstraintLayout root to that root and a required TypeFaceTextView title
 * found by id. inflate creates the tree from the layout id that NPFog.d returns and passes it to
 * bind. bind throws a NullPointerException naming the id when the title is missing.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ItemEditWantBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * bind sets this to the root view itself, not to a looked-up child.
     */
    public final ConstraintLayout contentLayout;

    public final TypeFaceTextView titleView;

    public ItemEditWantBinding(ConstraintLayout rootView,
            ConstraintLayout contentLayout, TypeFaceTextView titleView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemEditWantBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemEditWantBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and then added by hand only when attachToParent is true;
        // parent must be non-null in that case.
        View root = inflater.inflate(NPFog.d(2124732762), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemEditWantBinding bind(View rootView) {
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        // Holding the id in one variable keeps the lookup and the error message pointing at the
        // same resource.
        int id = 2131364224;
        TypeFaceTextView titleView = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
        if (titleView == null) {
            // getResourceName throws Resources.NotFoundException if the id is unknown to the
            // root's resources, which would replace this NullPointerException.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new ItemEditWantBinding((ConstraintLayout) rootView, contentLayout, titleView);
    }
}

/*
 * Binds a layout with a ConstraintLayout root to that root and one required TypeFaceTextView
 * child. inflate builds the tree from the layout id that NPFog.d returns and hands it to bind.
 * bind looks the child up by id and throws a NullPointerException naming the id if it is absent.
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

public final class ItemEditFeaturesBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * This is not a separate child: bind stores the root itself, cast to ConstraintLayout, in this
     * field.
     */
    public final ConstraintLayout contentLayout;

    public final TypeFaceTextView titleView;

    public ItemEditFeaturesBinding(ConstraintLayout rootView,
            ConstraintLayout contentLayout, TypeFaceTextView titleView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemEditFeaturesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemEditFeaturesBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below rather than the inflater, so parent only supplies
        // layout params. With the one-argument inflate, parent is null and nothing is attached.
        View root = inflater.inflate(NPFog.d(2124732761), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemEditFeaturesBinding bind(View rootView) {
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        TypeFaceTextView titleView = (TypeFaceTextView) AppUtils.findChildViewById(2131364224, rootView);
        // The message carries the resource name of the id, so a layout change that drops the title
        // shows which view is gone.
        if (titleView == null) {
            int id = 2131364224;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        return new ItemEditFeaturesBinding((ConstraintLayout) rootView, contentLayout, titleView);
    }
}

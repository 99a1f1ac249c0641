/*
 * Checks that a layout with a LinearLayout root contains a LinearLayout and a TypeFaceTextView
 * under two fixed ids, and wraps the root. inflate builds the tree from the layout id that NPFog.d
 * returns and passes it to bind. ItemInsBinding also calls bind on an included view, so the
 * included root must be a LinearLayout with these children.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ItemInsShowBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ItemInsShowBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemInsShowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemInsShowBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; addView attaches, and only when requested.
        View root = inflater.inflate(NPFog.d(2124732751), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemInsShowBinding bind(View rootView) {
        int id;
        // The container is checked before the text. If the container is present but the text is
        // absent, id is 2131362840 when the block breaks, and the message names it.
        missingId: {
            id = 2131362836;
            LinearLayout showContainer = (LinearLayout) AppUtils.findChildViewById(id, rootView);
            if (showContainer != null) {
                id = 2131362840;
                TypeFaceTextView showTextView = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
                if (showTextView != null) {
                    // The root cast happens last, so a root of the wrong type passes both lookups
                    // and then throws ClassCastException.
                    return new ItemInsShowBinding((LinearLayout) rootView);
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Binds a row layout whose root is a LinearLayout to typed references for three required child
 * TextViews. inflate builds the view tree from the layout id that NPFog.d returns and passes the
 * root to bind. bind finds each child by id and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id. Callers keep the returned object and read its public
 * fields instead of searching the tree again.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import np.NPFog;

public final class ItemDebugKvRowBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView keyView;

    public final TextView valueView;

    public final TextView extraView;

    public ItemDebugKvRowBinding(LinearLayout rootView, TextView keyView,
            TextView valueView, TextView extraView) {
        this.rootView = rootView;
        this.keyView = keyView;
        this.valueView = valueView;
        this.extraView = extraView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * With no parent the root gets no parent layout params and is not attached to anything.
     */
    public static ItemDebugKvRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDebugKvRowBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is always called with attach set to false, so parent only supplies layout
        // params here, and the addView below does the attaching; bind therefore gets the same root
        // either way.
        View root = inflater.inflate(NPFog.d(2124732760), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDebugKvRowBinding bind(View rootView) {
        int id;
        // Each failed lookup falls out of this labeled block to the single throw after it. id
        // holds the last id tried, so the message names the first missing child, not all of them.
        missingId: {
            id = 2131364216;
            TextView keyView = (TextView) AppUtils.findChildViewById(id, rootView);
            if (keyView != null) {
                id = 2131364217;
                TextView valueView = (TextView) AppUtils.findChildViewById(id, rootView);
                if (valueView != null) {
                    id = 2131364218;
                    TextView extraView = (TextView) AppUtils.findChildViewById(id, rootView);
                    if (extraView != null) {
                        // The cast of the root throws ClassCastException if the layout's root is
                        // not a LinearLayout.
                        return new ItemDebugKvRowBinding((LinearLayout) rootView, keyView, valueView, extraView);
                    }
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

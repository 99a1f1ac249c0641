/*
 * Binds a small RelativeLayout item layout and keeps only its root. Both inflate overloads pass
 * the inflated root to bind. bind checks that a TextView child and then an ImageView child exist,
 * and throws a NullPointerException naming the first one missing.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import np.NPFog;

public final class EditorFilterItemBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public EditorFilterItemBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static EditorFilterItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params during inflation. attachToParent true then adds
     * the root with addView, so it needs a non-null parent.
     */
    public static EditorFilterItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732666), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditorFilterItemBinding bind(View rootView) {
        // The cast runs before either lookup, so a root of another type fails with
        // ClassCastException before any child is checked.
        RelativeLayout layout = (RelativeLayout) rootView;
        int id = 2131362491;
        // Neither child is stored; each lookup only confirms the child is present.
        if ((TextView) AppUtils.findChildViewById(2131362491, rootView) != null) {
            id = 2131362492;
            if ((ImageView) AppUtils.findChildViewById(2131362492, rootView) != null) {
                return new EditorFilterItemBinding(layout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Wraps a layout whose root is a TypeFaceTextView, with no child lookups. inflate builds it from
 * the layout id that NPFog.d returns, and bind checks the root for null before casting it.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ItemInsMessageBinding implements ViewBinding {
    public final TypeFaceTextView rootView;

    public ItemInsMessageBinding(TypeFaceTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemInsMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemInsMessageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by addView only when attachToParent is true.
        View root = inflater.inflate(NPFog.d(2124732750), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemInsMessageBinding bind(View rootView) {
        // A null root throws NullPointerException with message "rootView"; a root of another type
        // fails the cast with ClassCastException.
        if (rootView != null) {
            TypeFaceTextView textView = (TypeFaceTextView) rootView;
            return new ItemInsMessageBinding(textView);
        }
        throw new NullPointerException("rootView");
    }
}

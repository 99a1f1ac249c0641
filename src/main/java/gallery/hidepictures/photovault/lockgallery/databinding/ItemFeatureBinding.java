/*
 * Wraps a layout whose root view is itself a TypeFaceTextView, so there are no child lookups.
 * inflate builds the view from the layout id that NPFog.d returns. bind only checks that the root
 * is non-null before casting it.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ItemFeatureBinding implements ViewBinding {
    public final TypeFaceTextView rootView;

    public ItemFeatureBinding(TypeFaceTextView rootView,
            TypeFaceTextView textView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemFeatureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFeatureBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; addView does, and only when asked, so bind always receives
        // the bare root.
        View root = inflater.inflate(NPFog.d(2124732763), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFeatureBinding bind(View rootView) {
        // A null root throws NullPointerException with the message "rootView". A root of any other
        // type fails the cast with ClassCastException.
        if (rootView != null) {
            TypeFaceTextView textView = (TypeFaceTextView) rootView;
            return new ItemFeatureBinding((TypeFaceTextView) rootView, textView);
        }
        throw new NullPointerException("rootView");
    }
}

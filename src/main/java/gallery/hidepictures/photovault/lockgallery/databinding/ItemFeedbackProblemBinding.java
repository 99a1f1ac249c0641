/*
 * Wraps a layout whose root is a TypeFaceTextView; the root is the only view involved. inflate
 * builds it from the layout id that NPFog.d returns, and bind checks it for null and casts it.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ItemFeedbackProblemBinding implements ViewBinding {
    public final TypeFaceTextView rootView;

    public ItemFeedbackProblemBinding(TypeFaceTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemFeedbackProblemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFeedbackProblemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView, not the inflater, and only when requested; bind sees the
        // same root in both cases.
        View root = inflater.inflate(NPFog.d(2124732758), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFeedbackProblemBinding bind(View rootView) {
        // A null root throws NullPointerException with message "rootView". A non-TypeFaceTextView
        // root fails the cast instead.
        if (rootView != null) {
            return new ItemFeedbackProblemBinding((TypeFaceTextView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}

/*
 * Wraps a layout whose root is itself an ImageView: inflate builds the tree and hands its root to
 * bind, which casts it and stores it as the single field that getRoot returns.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import np.NPFog;

public final class AbcListMenuItemIconBinding implements ViewBinding {
    public final ImageView imageView;

    public AbcListMenuItemIconBinding(ImageView rootView) {
        this.imageView = rootView;
    }

    public static AbcListMenuItemIconBinding bind(View rootView) {
        if (rootView != null) {
            return new AbcListMenuItemIconBinding((ImageView) rootView);
        }
        throw new NullPointerException("rootView");
    }

    public static AbcListMenuItemIconBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so bind receives the new root rather than the parent. When z is
     * true the root is added to viewGroup afterwards, so viewGroup must then be non-null.
     */
    public static AbcListMenuItemIconBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z) {
        View inflate = inflater.inflate(NPFog.d(2124732435), viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final View getRoot() {
        return this.imageView;
    }
}

/*
 * Wraps a layout made of one MyTextView, which serves as both root and sole view. inflate creates
 * the tree, and bind checks it for null and casts it without any id lookups.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;

import np.NPFog;

public final class DialogTextviewBinding implements ViewBinding {
    @NonNull
    public final MyTextView rootView;

    public DialogTextviewBinding(@NonNull MyTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTextviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTextviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the MyTextView itself, which bind then
        // casts; attaching to a parent happens separately below.
        View root = inflater.inflate(NPFog.d(2124732626), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTextviewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any other root type fails this cast with ClassCastException.
        MyTextView textView = (MyTextView) rootView;
        return new DialogTextviewBinding(textView);
    }
}

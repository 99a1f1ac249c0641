/*
 * Wraps a layout consisting of a single MyTextView. bind checks the root for null, casts it, and
 * stores the same view in both fields.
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

public final class DialogTitleBinding implements ViewBinding {
    @NonNull
    public final MyTextView rootView;

    /**
     * Refers to the same MyTextView object as rootView, because bind passes one view for both
     * constructor arguments.
     */
    @NonNull
    public final MyTextView title;

    public DialogTitleBinding(@NonNull MyTextView rootView, @NonNull MyTextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732622), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTitleBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        MyTextView title = (MyTextView) rootView;
        // title is passed twice, so rootView and title are the same reference, and changes made
        // through either field affect one view.
        return new DialogTitleBinding(title, title);
    }
}

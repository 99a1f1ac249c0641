/*
 * Binds a layout whose root is a LinearLayout, either inflating it with optional attachment to a
 * parent or binding an existing root. bind requires an ImageView and two TypeFaceTextView children
 * before it returns a binding. Only the root is kept, so callers needing the children must look
 * them up themselves.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

public final class ViewResumePlayTipBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ViewResumePlayTipBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewResumePlayTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewResumePlayTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params here; the root is never attached during
        // inflation. It is added below if requested, so the returned binding always wraps the
        // inflated layout itself.
        View root = inflater.inflate(2131559208, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewResumePlayTipBinding bind(@NonNull View rootView) {
        int id = 2131363328;
        if (((ImageView) ViewBindings.findChildViewById(rootView, 2131363328)) != null) {
            // The root is cast only after the image lookup succeeds. A root that is not a
            // LinearLayout therefore surfaces as ClassCastException only when that image child
            // exists; otherwise the missing-view exception comes first.
            LinearLayout theLayoutResumePlayTip = (LinearLayout) rootView;
            id = 2131364705;
            if (((TypeFaceTextView) ViewBindings.findChildViewById(rootView, 2131364705)) != null) {
                id = 2131364834;
                if (((TypeFaceTextView) ViewBindings.findChildViewById(rootView, 2131364834)) != null) {
                    return new ViewResumePlayTipBinding(theLayoutResumePlayTip);
                }
            }
        }
        // Because id is updated before each check, the message names whichever of the three
        // children was missing first.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

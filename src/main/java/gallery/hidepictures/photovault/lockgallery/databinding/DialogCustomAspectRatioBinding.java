/*
 * Binds a custom aspect-ratio dialog but exposes only its RelativeLayout root. bind checks that
 * five children exist, three MyTextView and two MyEditText, in id order, and throws naming the
 * first one missing. The binding keeps none of those children, so callers must look them up on the
 * root themselves.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;

import np.NPFog;

public final class DialogCustomAspectRatioBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public DialogCustomAspectRatioBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogCustomAspectRatioBinding bind(@NonNull View rootView) {
        // Each branch sets i before its lookup; if only the fourth child is missing, i is
        // 2131361977 at the throw.
        int i = 2131361973;
        // The cast result is discarded, but a view of the wrong type under this id would still
        // raise a ClassCastException instead of the missing-view error.
        if (((MyTextView) AppUtils.findViewByIdRecursive(2131361973, rootView)) != null) {
            i = 2131361974;
            if (((MyEditText) AppUtils.findViewByIdRecursive(2131361974, rootView)) != null) {
                i = 2131361975;
                if (((MyTextView) AppUtils.findViewByIdRecursive(2131361975, rootView)) != null) {
                    i = 2131361977;
                    if (((MyEditText) AppUtils.findViewByIdRecursive(2131361977, rootView)) != null) {
                        i = 2131361978;
                        if (((MyTextView) AppUtils.findViewByIdRecursive(2131361978, rootView)) != null) {
                            // The root must be a RelativeLayout for this cast to succeed.
                            return new DialogCustomAspectRatioBinding((RelativeLayout) rootView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogCustomAspectRatioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomAspectRatioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated view is returned through bind, so a layout missing any checked child fails
        // right at inflation.
        View root = inflater.inflate(NPFog.d(2124732563), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
